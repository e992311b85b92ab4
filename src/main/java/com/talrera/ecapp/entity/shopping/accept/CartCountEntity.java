/*
 * Read-only holder for a cart count reply: a code and a count, both kept as strings.
 */
package com.talrera.ecapp.entity.shopping.accept;

/**
 * 购物车数量
 */
public class CartCountEntity {

    private String code;
    private String count;

    public String getCode() {
        return code;
    }

    public String getCount() {
        return count;
    }
}
