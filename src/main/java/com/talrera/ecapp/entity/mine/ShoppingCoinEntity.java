/*
 * One coupon with id, name, amount, status, and add and end times, all read-only, plus a selected
 * flag that can be changed locally. The amount is a double, so a sum over several coupons can
 * carry floating-point error.
 */
package com.talrera.ecapp.entity.mine;

import java.io.Serializable;

/**
 * 优惠券; coupon_status is also the row view type.
 */
public class ShoppingCoinEntity implements Serializable {

    /**
     * A coupon_status of 0 matches NORMAL_COUPON, and an unset int also reads 0.
     */
    public static final int NORMAL_COUPON = 0;

    private String coupon_id;
    private String coupon_name;
    private double coupon_amount;
    private int coupon_status;
    private String coupon_addTime;
    private String coupon_endTime;
    private boolean selected;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public double getCoupon_amount() {
        return coupon_amount;
    }

    public int getCoupon_status() {
        return coupon_status;
    }

    public String getCoupon_addTime() {
        return coupon_addTime;
    }

    public String getCoupon_endTime() {
        return coupon_endTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
