package com.talrera.ecapp.entity.vshop;

import com.talrera.ecapp.entity.mine.MineOrderEntity;

import java.util.List;

/**
 * 店铺订单: a buyer's order as the shop sees it, with the buyer and the profit of each goods.
 */
public class VShopOrderEntity extends MineOrderEntity {

    private String user_name;
    private String order_total_profit;
    private List<String> profits_list;

    public String getUser_name() {
        return user_name;
    }

    public String getOrder_total_profit() {
        return order_total_profit;
    }

    public List<String> getProfits_list() {
        return profits_list;
    }
}
