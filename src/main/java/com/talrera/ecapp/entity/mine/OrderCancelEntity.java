/*
 * Holds only the reply's status code, kept as a string.
 */
package com.talrera.ecapp.entity.mine;

/**
 * 取消/删除订单返回
 */
public class OrderCancelEntity {

    private String code;

    public String getCode() {
        return code;
    }
}
