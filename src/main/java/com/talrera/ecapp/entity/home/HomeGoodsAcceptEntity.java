/*
 * Wraps a list of HomeGoodsEntity items, null until setList stores the caller's reference.
 */
package com.talrera.ecapp.entity.home;

import java.util.List;

public class HomeGoodsAcceptEntity{

    private List<HomeGoodsEntity> list;

    public List<HomeGoodsEntity> getList() {
        return list;
    }

    public void setList(List<HomeGoodsEntity> list) {
        this.list = list;
    }

}
