/*
 * Holds the full detail of one goods item: prices, stock, sales, photos, delivery text and a
 * nested StoreInfoEntity. Three getters, for current price, list price and profit, return
 * StringUtils.formatTwoDecimal of the stored text instead of the text itself, while every other
 * getter, including the activity price, returns its field unchanged. Setters store raw values, so
 * a set-then-get of a price can yield a different string.
 */
package com.talrera.ecapp.entity.home;

import com.talrera.ecapp.utils.StringUtils;

import java.util.List;

public class GoodsDetailEntity {

    private String goods_activity_price;
    private String status_info;
    /**
     * status and status_info are separate strings; nothing here keeps them consistent with each
     * other.
     */
    private String status;
    private String pv;

    public String getGoods_activity_price() {
        return goods_activity_price;
    }

    public void setGoods_activity_price(String goods_activity_price) {
        this.goods_activity_price = goods_activity_price;
    }

    public String getStatus_info() {
        return status_info;
    }

    public void setStatus_info(String status_info) {
        this.status_info = status_info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    /**
     * Returns the nested store object as set; it stays null until setStore_info runs, so callers
     * must check before reading store fields.
     */
    public StoreInfoEntity getStore_info() {
        return store_info;
    }

    public void setStore_info(StoreInfoEntity store_info) {
        this.store_info = store_info;
    }

    /**
     * Declared after its accessors; Java allows fields anywhere in the class body, so this order
     * has no effect.
     */
    private StoreInfoEntity store_info;
    private String bonded;
    private String deliverAddr;
    /**
     * Counts such as all_count, the sale number and inventory are strings and are returned without
     * formatting.
     */
    private String all_count;
    private String delivery_area;
    private String merchantservice_info;
    private String goods_saleing;
    private String goods_name;
    private String id;
    private String goods_current_price;
    private String goods_photos_small;
    private String goods_price;
    private String goods_salenum;
    private String goods_inventory;
    private String goods_profit;
    /**
     * Full photo list, next to goods_photos_small which is a single string; the setter keeps the
     * caller's list reference rather than a copy.
     */
    private List<String> goods_photos;

    public String getBonded() {
        return bonded;
    }

    public void setBonded(String bonded) {
        this.bonded = bonded;
    }

    public String getDeliverAddr() {
        return deliverAddr;
    }

    public void setDeliverAddr(String deliverAddr) {
        this.deliverAddr = deliverAddr;
    }

    public String getDelivery_area() {
        return delivery_area;
    }

    public void setDelivery_area(String delivery_area) {
        this.delivery_area = delivery_area;
    }

    public String getMerchantservice_info() {
        return merchantservice_info;
    }

    public void setMerchantservice_info(String merchantservice_info) {
        this.merchantservice_info = merchantservice_info;
    }

    public String getGoods_saleing() {
        return goods_saleing;
    }

    public void setGoods_saleing(String goods_saleing) {
        this.goods_saleing = goods_saleing;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public List<String> getGoods_photos() {
        return goods_photos;
    }

    public void setGoods_photos(List<String> goods_photos) {
        this.goods_photos = goods_photos;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_current_price() {
        // Formatting happens on every read, so the stored value stays in the form it was set in;
        // the result for null or non-numeric text is whatever formatTwoDecimal returns.
        return StringUtils.formatTwoDecimal(goods_current_price);
    }

    public void setGoods_current_price(String goods_current_price) {
        this.goods_current_price = goods_current_price;
    }

    public String getGoods_photos_small() {
        return goods_photos_small;
    }

    public void setGoods_photos_small(String goods_photos_small) {
        this.goods_photos_small = goods_photos_small;
    }

    public String getGoods_price() {
        return StringUtils.formatTwoDecimal(goods_price);
    }

    /**
     * Stores the raw text; the formatted form exists only through getGoods_price.
     */
    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_salenum() {
        return goods_salenum;
    }

    public void setGoods_salenum(String goods_salenum) {
        this.goods_salenum = goods_salenum;
    }

    public String getAll_count() {
        return all_count;
    }

    public void setAll_count(String all_count) {
        this.all_count = all_count;
    }

    public String getGoods_inventory() {
        return goods_inventory;
    }

    public void setGoods_inventory(String goods_inventory) {
        this.goods_inventory = goods_inventory;
    }

    /**
     * Profit goes through the same formatter as the two price getters.
     */
    public String getGoods_profit() {
        return StringUtils.formatTwoDecimal(goods_profit);
    }

    public void setGoods_profit(String goods_profit) {
        this.goods_profit = goods_profit;
    }

}
