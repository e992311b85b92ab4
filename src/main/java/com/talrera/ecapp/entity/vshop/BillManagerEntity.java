/*
 * One bill row with every value kept as a string; type gives the kind of entry and is the only
 * field with a setter.
 */
package com.talrera.ecapp.entity.vshop;

/**
 * 账单
 */
public class BillManagerEntity {

    /**
     * type is a String, so compare it with TYPE_CONSUM, TYPE_CASH or TYPE_PROFIT using equals, not
     * ==.
     */
    public static final String TYPE_CONSUM = "1";
    public static final String TYPE_CASH = "2";
    public static final String TYPE_PROFIT = "3";

    private String type;
    private String amount;
    private String order_id;
    private String payment;
    private String time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPayment() {
        return payment;
    }

    public String getTime() {
        return time;
    }
}
