/*
 * Wraps the coupon_list of ShoppingCoinEntity items, exposed only through its getter.
 */
package com.talrera.ecapp.entity.mine;

import java.util.List;

/**
 * 优惠券列表
 */
public class ShoppingCoinAcceptEntity {

    private List<ShoppingCoinEntity> coupon_list;

    public List<ShoppingCoinEntity> getCoupon_list() {
        return coupon_list;
    }
}
