package com.talrera.ecapp.entity.event;

/**
 * @描述: EventBus 事件ID类
 */
public class Events {

    /**
     * IDs run from 10000 to 10010 and must stay unique, because listeners tell events apart by
     * these values. A new ID needs an unused number.
     */
    public static int CHANGE_SHOP_INFO = 10000;//修改店铺信息事件ID

    public static int WECHAT_LOGIN_RESPONSE = 10001;//微信登录回调通知事件ID

    public static int WECHAT_SHARE_RESPONSE = 10002;//微信分享回调通知事件ID

    public static int WECHAT_PAY_RESPONSE = 10003;//微信支付回调通知事件ID

    public static int WECHAT_AUTH = 10004;//微信认证事件ID

    public static int MAKE_ORDER_SUCCESS = 10005;//下单成功时候通知事件ID

    public static int LOGIN_SUCCESS = 10006;//登录成功时通知事件ID

    public static int DELETE_ORDER = 10007;//删除订单时通知事件ID

    public static int DELETE_GOODS = 10008;//删除商品时通知事件ID

    public static int CANCLE_ORDER = 10009;//取消订单时通知事件ID

    public static int PAY_SUCCESS = 10010;//支付成功时通知事件ID

}
