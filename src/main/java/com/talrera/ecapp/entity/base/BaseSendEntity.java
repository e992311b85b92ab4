package com.talrera.ecapp.entity.base;

import java.io.File;
import java.util.List;

/**
 * Shared request parameter holder for many API calls. Every field is public and mutable, and
 * callers fill only the ones a given request needs. Unset fields stay null. Nearly every value is
 * a String, even counts and ids, so numbers must be formatted by the caller. The only exceptions
 * are picFile and the pics list.
 */
public class BaseSendEntity {

    public String keyword;//搜索关键字
    public String goods_id;//商品id
    public String gc_id;//商品分类id
    /**
     * Paging values are stored as strings, so callers convert page numbers and sizes to text
     * before setting them.
     */
    public String page_no;//分页 页码
    public String page_size;//每页显示数量

    public String user_id;
    public String shop_id;

    public String userName;//用户名
    public String password;//密码
    public String trueName;//真实姓名
    public String mobile;//手机号
    public String area_info;
    public String store_id;
    public String message_id;

    public String device_id;//设备id
    public String device_type;//设备类型
    public String address_id;// 收货地址编号
    public String order_id;
    public String cart_id;// 加入购物车的商品id
    public String app_cart_ids;//提交订单的商品清单
    public String delivery_id;
    public String invoice;//发票内容
    public String cash_amount;
    public String cash_payment;
    public String cash_account;

    public String cash_info; // 平台代金券和商家优惠券

    public String type;//数据类型
    public String brand_id;//品牌id
    public String class_id;//商品分类id
    public String area_id;//区域id

    public String order_type;//订单类型
    public String is_login;// 是否登录
    public String combin_ids;
    public String combin_version;
    public String verify;
    public String status;//交易状态
    public String cart_ids;

    public String os;//操作系统

    public String app;

    public String version;

    /**
     * The only File-typed field, for requests that upload a picture.
     */
    public File picFile;

    public String app_id;//appID

    public String app_type;//app类型

    public String zip ; //邮编
    public String cart_mobile_ids; //购物车id


    public String third_type;

    public String third_info;

    /**
     * More paging and count values, again held as strings.
     */
    public String currentPage;
    public String order_status;
    public String wallet_bill_detail_type;
    public String pageNum;
    public String count;

    //微信登陆凭证
    public String code;

    public String we_open_id;

    public String beginCount;
    public String selectCount;

    public String order_goods_price;

    public String gb_id;

    public String payType;

    public String now_day;

    public String pay_msg;

    public String price;

    public String day;
    public String begin;
    public String end;

    //分页
    public String pageSize;
    public String pageNo;

    //授权码
    public String verify_code;

    /**
     * Holds image strings as a list; it stays null unless a caller assigns one.
     */
    public List<String> pics;//晒单图片

    public String no;

    public String gsp;//规格

    public String text;//晒单内容

    public String observe_id;//追加评价

    public String identity_card;//身份证号

    public String telephone;//固定电话

    public String invoiceType;//发票类型

    public String areacode;//区号

    public String delivery_type;

    public String selected_ids;

    public String buy_type;

    public String coupon_id;

    public String store_ids;

    /**
     * This single declaration creates three separate String fields.
     */
    public String token,goods_ids,addr_id;

    public String id;

    public String actId;

    public String pack;

    public String cityName;



    public String index1;
    public String index2;

    public String at_content;

    public String depositType;

    public String value;

    public String note_token;

    public String bonded;

    public String create_time;

}
