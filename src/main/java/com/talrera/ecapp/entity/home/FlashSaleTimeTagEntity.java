/*
 * Describes one flash-sale time slot with six string fields and a shared class-level FLASH_SALING
 * value, each getter returning its field as set, null until then.
 */
package com.talrera.ecapp.entity.home;

public class FlashSaleTimeTagEntity {
    /**
     * Static, so one value is shared by all instances; it is the text "1", so a comparison against
     * it must be a string equals, not a numeric one.
     */
    public static String FLASH_SALING = "1";

    private String time_desc;
    private String ac_beginTime;
    /**
     * Both day sizes are kept as strings, so arithmetic on them needs a parse first.
     */
    private String tomorrow_size;
    private String yesterday_size;
    private String ac_status;
    private String id;

    public String getTime_desc() {
        return time_desc;
    }

    public void setTime_desc(String time_desc) {
        this.time_desc = time_desc;
    }

    public String getAc_beginTime() {
        return ac_beginTime;
    }

    public void setAc_beginTime(String ac_beginTime) {
        this.ac_beginTime = ac_beginTime;
    }

    public String getTomorrow_size() {
        return tomorrow_size;
    }

    public void setTomorrow_size(String tomorrow_size) {
        this.tomorrow_size = tomorrow_size;
    }

    public String getYesterday_size() {
        return yesterday_size;
    }

    public void setYesterday_size(String yesterday_size) {
        this.yesterday_size = yesterday_size;
    }

    public String getAc_status() {
        return ac_status;
    }

    public void setAc_status(String ac_status) {
        this.ac_status = ac_status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
