/*
 * Sales reply: a code and a count string, with the day, month and total breakdown nested in desc.
 */
package com.talrera.ecapp.entity.vshop;

/**
 * 店铺销量
 */
public class ShopSalesEntity {

    private String code;
    private String count;
    private ShopSalesDetailEntity desc;

    public String getCode() {
        return code;
    }

    public String getCount() {
        return count;
    }

    public ShopSalesDetailEntity getDesc() {
        return desc;
    }
}
