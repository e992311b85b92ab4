/*
 * Read-only holder for day, month and total sales, kept as strings, so callers must parse them
 * before doing any arithmetic.
 */
package com.talrera.ecapp.entity.vshop;

/**
 * 店铺销量: 日, 月, 总
 */
public class ShopSalesDetailEntity {

    private String day;
    private String month;
    private String count;

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getCount() {
        return count;
    }
}
