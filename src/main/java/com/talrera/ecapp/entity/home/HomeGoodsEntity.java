/*
 * Wraps a read-only list of GoodsEntity items under goods.
 */
package com.talrera.ecapp.entity.home;

import java.util.List;

/**
 * 首页单品
 */
public class HomeGoodsEntity {

    private List<GoodsEntity> goods;

    public List<GoodsEntity> getGoods() {
        return goods;
    }
}
