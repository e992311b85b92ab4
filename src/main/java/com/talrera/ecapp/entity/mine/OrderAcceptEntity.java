/*
 * Wraps a read-only list of MineOrderEntity items under order_list.
 */
package com.talrera.ecapp.entity.mine;

import java.util.List;

/**
 * 我的订单列表
 */
public class OrderAcceptEntity {

    private List<MineOrderEntity> order_list;

    public List<MineOrderEntity> getOrder_list() {
        return order_list;
    }
}
