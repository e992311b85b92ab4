/*
 * Pairs a day string with its order count, which is an int, both read-only.
 */
package com.talrera.ecapp.entity.sale;

/**
 * 一天的订单数, day "yyyy-MM-dd"
 */
public class QueryDayOrderEntity {

    private String day;
    private int count;

    public String getDay() {
        return day;
    }

    public int getCount() {
        return count;
    }
}
