/*
 * One spec item made of three mutable strings, goodsType, goodsSize and goodsValueId. Each has a
 * getter and a setter, so an item can be assembled field by field rather than only read from a
 * reply.
 */
package com.talrera.ecapp.entity.home;

/**
 * 商品规格项
 */
public class GoodsSizeEntity {

    private String goodsType;
    private String goodsSize;
    private String goodsValueId;

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsSize() {
        return goodsSize;
    }

    public void setGoodsSize(String goodsSize) {
        this.goodsSize = goodsSize;
    }

    public String getGoodsValueId() {
        return goodsValueId;
    }

    public void setGoodsValueId(String goodsValueId) {
        this.goodsValueId = goodsValueId;
    }
}
