/*
 * Wraps a list of MaterialEntity items under goodsarticlelist, null until the setter stores the
 * caller's own list.
 */
package com.talrera.ecapp.entity.home;

import java.util.List;

public class MaterialAcceptEntity {

    private List<MaterialEntity> goodsarticlelist;

    public List<MaterialEntity> getGoodsarticlelist() {
        return goodsarticlelist;
    }

    public void setGoodsarticlelist(List<MaterialEntity> goodsarticlelist) {
        this.goodsarticlelist = goodsarticlelist;
    }
}
