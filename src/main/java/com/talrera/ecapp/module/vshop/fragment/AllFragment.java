package com.talrera.ecapp.module.vshop.fragment;

/**
 * 订单列表-全部
 */
public class AllFragment extends AllOrdersFragment {
    @Override
    protected void loadMineOrders() {
        // No status filter: all orders (50 is the refund status, RefundOrdersFragment's).
        orderStatus = null;
        super.loadMineOrders();
    }

    @Override
    protected void loadShopOrders() {
        orderStatus = null;
        super.loadShopOrders();
    }
}
