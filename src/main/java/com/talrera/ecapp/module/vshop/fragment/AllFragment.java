package com.talrera.ecapp.module.vshop.fragment;

/**
 * 订单列表-全部
 */
public class AllFragment extends AllOrdersFragment {
    @Override
    protected void loadMineOrders() {
        // Sets the status filter to 50 before either list loads.
        orderStatus = String.valueOf(50);
        super.loadMineOrders();
    }

    @Override
    protected void loadShopOrders() {
        orderStatus = String.valueOf(50);
        super.loadShopOrders();
    }
}
