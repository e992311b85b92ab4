/*
 * Wraps the reply's goods_list of RecommendGoodsEntity items, exposed only through its getter.
 */
package com.talrera.ecapp.entity.home;

import java.util.List;

/**
 * 猜你喜欢
 */
public class RecommendGoodsListEntity {

    private List<RecommendGoodsEntity> goods_list;

    public List<RecommendGoodsEntity> getGoods_list() {
        return goods_list;
    }
}
