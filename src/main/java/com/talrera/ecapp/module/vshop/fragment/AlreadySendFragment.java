/*
 * Filters the order list to status 30 by setting orderStatus before each user or shop page request
 * the base class sends.
 */
package com.talrera.ecapp.module.vshop.fragment;

/**
 * 订单列表-已发货
 */
public class AlreadySendFragment extends AllOrdersFragment {
    @Override
    protected void loadMineOrders() {
        orderStatus = String.valueOf(30);
        super.loadMineOrders();
    }

    @Override
    protected void loadShopOrders() {
        orderStatus = String.valueOf(30);
        super.loadShopOrders();
    }
}
