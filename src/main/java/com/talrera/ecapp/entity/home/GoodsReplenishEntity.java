/*
 * Holds code and count as strings; callers compare code with equals against UPDATE or CANCEL.
 */
package com.talrera.ecapp.entity.home;

/**
 * 补货申请返回
 */
public class GoodsReplenishEntity {

    public static final String UPDATE = "100";
    public static final String CANCEL = "200";

    private String code;
    private String count;

    public String getCode() {
        return code;
    }

    public String getCount() {
        return count;
    }
}
