/*
 * Narrows the inherited order lists to status "10" by setting orderStatus before each parent
 * loader runs.
 */
package com.talrera.ecapp.module.vshop.fragment;

/**
 * 待付款订单
 */
public class NeedPayOrderFragment extends AllOrdersFragment {

    @Override
    protected void loadMineOrders(){
        super.orderStatus = String.valueOf(10);
        super.loadMineOrders();
    }

    @Override
    protected void loadShopOrders(){
        super.orderStatus = String.valueOf(10);
        super.loadShopOrders();
    }

}
