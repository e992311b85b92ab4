/*
 * Describes a store by id, name, logo, rate, three evaluation scores and two counts, all as
 * strings returned unchanged by their getters.
 */
package com.talrera.ecapp.entity.home;

public class StoreInfoEntity {

    /**
     * The three evaluate scores are separate strings; nothing here bounds them or combines them
     * into store_rate.
     */
    private String description_evaluate;// 描述评级 商家商品评级
    /**
     * Counts are text, so summing or sorting by them needs a parse first, and null must be handled
     * since fields start null.
     */
    private String store_concern_count;
    private String service_evaluate;
    private String store_goods_count;
    private String ship_evaluate;
    /**
     * The logo is a single string returned as set; nothing here checks its form.
     */
    private String store_logo;
    private String store_name;
    /**
     * store_id is text; nothing ties it to store_name or checks that it is present.
     */
    private String store_id;
    private String store_rate;

    public String getDescription_evaluate() {
        return description_evaluate;
    }

    public void setDescription_evaluate(String description_evaluate) {
        this.description_evaluate = description_evaluate;
    }

    public String getService_evaluate() {
        return service_evaluate;
    }

    public void setService_evaluate(String service_evaluate) {
        this.service_evaluate = service_evaluate;
    }

    public String getShip_evaluate() {
        return ship_evaluate;
    }

    public void setShip_evaluate(String ship_evaluate) {
        this.ship_evaluate = ship_evaluate;
    }

    public String getStore_concern_count() {
        return store_concern_count;
    }

    public void setStore_concern_count(String store_concern_count) {
        this.store_concern_count = store_concern_count;
    }

    public String getStore_goods_count() {
        return store_goods_count;
    }

    public void setStore_goods_count(String store_goods_count) {
        this.store_goods_count = store_goods_count;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    /**
     * Returned raw, with no decimal formatting, unlike the price getters in the goods classes.
     */
    public String getStore_rate() {
        return store_rate;
    }

    public void setStore_rate(String store_rate) {
        this.store_rate = store_rate;
    }
}
