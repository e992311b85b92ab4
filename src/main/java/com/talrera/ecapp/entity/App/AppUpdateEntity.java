/*
 * Holds the update details for one app as strings: version numbers, download address, description
 * and the forced-update flag. Because every value is a String, any version comparison or flag
 * check is left to the caller. The flag is meant to be compared with ENFORCE_UPDATE.
 */
package com.talrera.ecapp.entity.App;

/**
 * @描述: App 更新实体
 */
public class AppUpdateEntity {

    private String version;

    private String field;

    private String downurl;

    private String update_version;

    private String desc;

    private String enforce;//强制更新标志  1表示强制更新

    /**
     * Compare with enforce using equals; a null enforce never matches.
     */
    public static String ENFORCE_UPDATE = "1";

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public String getUpdate_version() {
        return update_version;
    }

    public void setUpdate_version(String update_version) {
        this.update_version = update_version;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEnforce() {
        return enforce;
    }

    public void setEnforce(String enforce) {
        this.enforce = enforce;
    }
}
