/*
 * Visit reply laid out like ShopSalesEntity: a code and a count string, with the day, month and
 * total breakdown nested in desc.
 */
package com.talrera.ecapp.entity.vshop;

/**
 * 店铺浏览量
 */
public class ShopVisitEntity {

    private String code;
    private String count;
    private ShopVisitDetailEntity desc;

    public String getCode() {
        return code;
    }

    public String getCount() {
        return count;
    }

    public ShopVisitDetailEntity getDesc() {
        return desc;
    }
}
