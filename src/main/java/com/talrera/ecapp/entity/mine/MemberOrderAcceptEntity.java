/*
 * Wraps the shop's order list, reusing VShopOrderEntity items from the vshop package; the list is
 * read-only.
 */
package com.talrera.ecapp.entity.mine;

import com.talrera.ecapp.entity.vshop.VShopOrderEntity;
import java.util.List;

/**
 * 店铺订单列表
 */
public class MemberOrderAcceptEntity {

    private List<VShopOrderEntity> order_list;

    public List<VShopOrderEntity> getOrder_list() {
        return order_list;
    }
}
