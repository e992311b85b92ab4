/*
 * Holds only the reply's status code, kept as a string.
 */
package com.talrera.ecapp.entity.home;

/**
 * 商品下架返回
 */
public class GoodsDelEntity {

    private String code;

    public String getCode() {
        return code;
    }
}
