/*
 * Narrows the inherited order lists to status "40" by setting orderStatus before each parent
 * loader runs.
 */
package com.talrera.ecapp.module.vshop.fragment;

/**
 * 已完成订单
 */
public class FinishedOrderFragment extends AllOrdersFragment {

    @Override
    protected void loadMineOrders(){
        super.orderStatus = String.valueOf(40);
        super.loadMineOrders();
    }

    @Override
    protected void loadShopOrders(){
        super.orderStatus = String.valueOf(40);
        super.loadShopOrders();
    }
}
