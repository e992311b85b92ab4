/*
 * Describes one goods item in a list, with name, prices, stock, photo, status flags and restock
 * info. Current price, list price and profit getters pass the stored text through
 * StringUtils.formatTwoDecimal on each read; activity price, pv and all other fields come back
 * exactly as set. The four static strings are class-wide values shared by every instance.
 */
package com.talrera.ecapp.entity.home;

import com.talrera.ecapp.utils.StringUtils;

public class GoodsEntity {

    /**
     * NORMAL, BAO_SHUI and ZHI_YOU are the numeric-looking texts "0", "1" and "2", while
     * FLASH_SALE is a word literal, so all four must be matched as strings, not numbers.
     */
    public static String NORMAL = "0";
    public static String BAO_SHUI = "1";
    public static String ZHI_YOU = "2";
    public static String FLASH_SALE = "特卖";

    private String id;
    private String goods_name;
    private String goods_price;
    private String goods_current_price;
    private String goods_saleing;
    private String goods_profit;
    private String goods_inventory;
    /**
     * Main photo is a single string, not a list.
     */
    private String goods_main_photo;
    /**
     * bonded is a plain string; nothing in this class ties its value to the static codes above.
     */
    private String bonded;
    private String status;
    /**
     * The two status flags are primitive booleans, so an instance read before its setters run
     * reports false for both.
     */
    private boolean shelf_status;
    private String goods_salenum;
    private String evaluate;
    private boolean replenishment_status;
    /**
     * Restock count is kept as text, separate from replenishment_status; nothing here keeps the
     * two in step.
     */
    private String replenishment_count;
    private String pv;
    /**
     * Returned raw by its getter, unlike goods_current_price and goods_price.
     */
    private String goods_activity_price;

    public String getGoods_activity_price() {
        return goods_activity_price;
    }

    public void setGoods_activity_price(String goods_activity_price) {
        this.goods_activity_price = goods_activity_price;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getBonded() {
        return bonded;
    }

    public void setBonded(String bonded) {
        this.bonded = bonded;
    }

    public String getReplenishment_count() {
        return replenishment_count;
    }

    public void setReplenishment_count(String replenishment_count) {
        this.replenishment_count = replenishment_count;
    }

    public boolean isReplenishment_status() {
        return replenishment_status;
    }

    public void setReplenishment_status(boolean replenishment_status) {
        this.replenishment_status = replenishment_status;
    }

    public String getGoods_current_price() {
        // Formats on read, so the field keeps whatever text was set; null or malformed input
        // yields whatever formatTwoDecimal gives for it.
        return StringUtils.formatTwoDecimal(goods_current_price);
    }

    public void setGoods_current_price(String goods_current_price) {
        this.goods_current_price = goods_current_price;
    }

    public boolean isShelf_status() {
        return shelf_status;
    }

    public void setShelf_status(boolean shelf_status) {
        this.shelf_status = shelf_status;
    }

    public String getGoods_inventory() {
        return goods_inventory;
    }

    public void setGoods_inventory(String goods_inventory) {
        this.goods_inventory = goods_inventory;
    }

    public String getGoods_price() {
        return StringUtils.formatTwoDecimal(goods_price);
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_profit() {
        return StringUtils.formatTwoDecimal(goods_profit);
    }

    public void setGoods_profit(String goods_profit) {
        this.goods_profit = goods_profit;
    }

    public String getGoods_saleing() {
        return goods_saleing;
    }

    public void setGoods_saleing(String goods_saleing) {
        this.goods_saleing = goods_saleing;
    }

    public String getGoods_salenum() {
        return goods_salenum;
    }

    public void setGoods_salenum(String goods_salenum) {
        this.goods_salenum = goods_salenum;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_main_photo() {
        return goods_main_photo;
    }

    public void setGoods_main_photo(String goods_main_photo) {
        this.goods_main_photo = goods_main_photo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
