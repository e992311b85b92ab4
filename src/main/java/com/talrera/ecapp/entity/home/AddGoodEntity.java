/*
 * Pairs a code string with a list of GoodsEntity items; the setter keeps the caller's list
 * reference, so later changes to that list show through the getter.
 */
package com.talrera.ecapp.entity.home;

import java.util.List;

public class AddGoodEntity{

    private String code;

    private List<GoodsEntity> goods_list;

    public List<GoodsEntity> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsEntity> goods_list) {
        this.goods_list = goods_list;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
