/*
 * Narrows the inherited order lists to status "50" by setting orderStatus before each parent
 * loader runs.
 */
package com.talrera.ecapp.module.vshop.fragment;

/**
 * 退货订单
 */
public class RefundOrdersFragment extends AllOrdersFragment {

    @Override
    protected void loadMineOrders(){
        super.orderStatus = String.valueOf(50);
        super.loadMineOrders();
    }

    @Override
    protected void loadShopOrders(){
        super.orderStatus = String.valueOf(50);
        super.loadShopOrders();
    }
}
