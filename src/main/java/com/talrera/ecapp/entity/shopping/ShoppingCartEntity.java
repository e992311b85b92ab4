/*
 * One cart row with ids, name, photo, spec, unit and cart prices, count, bonded, status and a
 * local selected flag. Only goods_count and selected have setters, so quantity and selection can
 * change in place. Every other field, cart_price included, keeps the value it was received with.
 */
package com.talrera.ecapp.entity.shopping;

/**
 * 购物车商品
 */
public class ShoppingCartEntity {

    private int cart_id;
    private int goods_id;
    private String goods_name;
    private String goods_main_photo;
    private String goods_spec;
    /**
     * Prices are doubles, so totals over many rows can carry floating-point error; for example,
     * 0.1 + 0.2 does not give exactly 0.3.
     */
    private double goods_price;
    private int goods_count;
    private double cart_price;
    private String bonded;
    private String status;
    private boolean selected;

    public int getCart_id() {
        return cart_id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_main_photo() {
        return goods_main_photo;
    }

    public String getGoods_spec() {
        return goods_spec;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    public double getCart_price() {
        return cart_price;
    }

    public String getBonded() {
        return bonded;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
