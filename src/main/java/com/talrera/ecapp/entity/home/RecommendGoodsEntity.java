/*
 * One recommended goods item with photo, name, id, current price and profit, all read-only
 * strings. Prices arrive as text and must be parsed before any arithmetic.
 */
package com.talrera.ecapp.entity.home;

/**
 * 推荐商品
 */
public class RecommendGoodsEntity {

    private String goods_main_photo;
    private String name;
    private String id;
    private String goods_current_price;
    private String profit;

    public String getGoods_main_photo() {
        return goods_main_photo;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getGoods_current_price() {
        return goods_current_price;
    }

    public String getProfit() {
        return profit;
    }
}
