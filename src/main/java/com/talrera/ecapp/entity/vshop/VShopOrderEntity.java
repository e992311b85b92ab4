package com.talrera.ecapp.entity.vshop;

import java.util.List;

/**
 * 店铺订单; the *_list hold one entry per goods of the order.
 */
public class VShopOrderEntity {

    private String order_id;
    private String order_num;
    private String order_status;
    private String addTime;
    private String order_total_price;
    private String ship_price;
    private String user_name;
    private String order_total_profit;
    private List<String> photo_list;
    private List<String> gsp_list;
    private List<String> count_list;
    private List<String> name_list;
    private List<String> price_list;
    private List<String> id_list;
    private List<String> bonded_list;
    private List<String> activity_list;
    private List<String> profits_list;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getOrder_total_price() {
        return order_total_price;
    }

    public String getShip_price() {
        return ship_price;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getOrder_total_profit() {
        return order_total_profit;
    }

    public List<String> getPhoto_list() {
        return photo_list;
    }

    public List<String> getGsp_list() {
        return gsp_list;
    }

    public List<String> getCount_list() {
        return count_list;
    }

    public List<String> getName_list() {
        return name_list;
    }

    public List<String> getPrice_list() {
        return price_list;
    }

    public List<String> getId_list() {
        return id_list;
    }

    public List<String> getBonded_list() {
        return bonded_list;
    }

    public List<String> getActivity_list() {
        return activity_list;
    }

    public List<String> getProfits_list() {
        return profits_list;
    }
}
