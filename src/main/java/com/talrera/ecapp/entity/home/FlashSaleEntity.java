/*
 * Carries one flash-sale item as strings plus one boolean, and as a BaseRecycleViewType subclass
 * it can go wherever that base type is accepted. Every getter returns its field unchanged; prices
 * and profit pass through no formatter here, so callers format them themselves. Fields start null,
 * and the boolean false, until their setters run.
 */
package com.talrera.ecapp.entity.home;

import com.talrera.ecapp.entity.base.BaseRecycleViewType;

public class FlashSaleEntity extends BaseRecycleViewType {

    /**
     * Status, price, sale count, profit, stock and the pv value are all text, so any comparison or
     * sum needs a parse first and must cope with null or non-numeric content.
     */
    private String act_goods_status;
    private String goods_activity_price;
    private String goods_picture;
    /**
     * Item id as text; nothing here checks that it is present or unique.
     */
    private String id;
    private String goods_name;
    /**
     * Begin and end times are plain strings; nothing here parses them or checks that the end falls
     * after the begin.
     */
    private String beginTime;
    private String endTime;
    private String goods_salenum;
    private String goods_profit;
    private String bonded;
    private String goods_pv;
    private String goods_inventory;// 活动商品库存
    /**
     * Primitive boolean, so it reads false until setShelf_status is called, with no way to tell
     * unset from false.
     */
    private boolean shelf_status;

    public String getGoods_inventory() {
        return goods_inventory;
    }

    public void setGoods_inventory(String goods_inventory) {
        this.goods_inventory = goods_inventory;
    }

    public String getGoods_activity_price() {
        return goods_activity_price;
    }

    public void setGoods_activity_price(String goods_activity_price) {
        this.goods_activity_price = goods_activity_price;
    }

    public String getBonded() {
        return bonded;
    }

    public void setBonded(String bonded) {
        this.bonded = bonded;
    }

    public String getGoods_pv() {
        return goods_pv;
    }

    public void setGoods_pv(String goods_pv) {
        this.goods_pv = goods_pv;
    }

    public String getGoods_profit() {
        return goods_profit;
    }

    public void setGoods_profit(String goods_profit) {
        this.goods_profit = goods_profit;
    }

    public boolean isShelf_status() {
        return shelf_status;
    }

    public void setShelf_status(boolean shelf_status) {
        this.shelf_status = shelf_status;
    }

    public String getGoods_picture() {
        return goods_picture;
    }

    public void setGoods_picture(String goods_picture) {
        this.goods_picture = goods_picture;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getAct_goods_status() {
        return act_goods_status;
    }

    public void setAct_goods_status(String act_goods_status) {
        this.act_goods_status = act_goods_status;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getGoods_salenum() {
        return goods_salenum;
    }

    public void setGoods_salenum(String goods_salenum) {
        this.goods_salenum = goods_salenum;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
