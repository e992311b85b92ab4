/*
 * Endpoint URLs for the MineApi requests, which MineParams also uses as keys to pick each
 * request's fields. The fields are public static and not final, each built once when the class
 * initializes from BaseUrl.getApiUrl() plus a path. Later changes to what getApiUrl returns are
 * therefore not seen here.
 */
package com.talrera.ecapp.net.mine;

import com.talrera.ecapp.net.base.BaseUrl;

public class MineUrl {
    public static String goodsOrderUrl = BaseUrl.getApiUrl() + "app/buyer/goods_order.htm";
    public static String goodsOrderViewUrl = BaseUrl.getApiUrl() + "app/buyer/goods_order_view.htm";
    public static String goodsOrderCancelUrl = BaseUrl.getApiUrl() + "app/buyer/goods_order_cancel.htm";
    public static String goodsOrderConfirmUrl = BaseUrl.getApiUrl() + "app/buyer/goods_order_cofirm.htm";
    public static String delOrderFormUrl = BaseUrl.getApiUrl() + "app/buyer/del_order_form.htm";
    public static String cashSaveUrl = BaseUrl.getApiUrl() + "app/buyer/cash_save.htm";
    public static String cashListUrl = BaseUrl.getApiUrl() + "app/buyer/cash_list.htm";
    public static String unconfirmedMoneyUrl = BaseUrl.getApiUrl() + "app/buyer/uncomfirm_money.htm";
    public static String walletUrl = BaseUrl.getApiUrl() + "app/buyer/mywallet.htm";
    public static String searchOrderUrl = BaseUrl.getApiUrl() + "app/distributer/search_order.htm";
    /**
     * Unlike the others, this is an absolute address not built from BaseUrl, and it ends with the
     * userid query value left empty. MineParams does not match it.
     */
    public static String walletPageUrl = "https://service.shop.example/oppf/view/mall/wallet?userid=";

    public static String nearAgentUrl = BaseUrl.getApiUrl() + "dbuy/get_near_agent.htm";

    public static String couponCountUrl = BaseUrl.getApiUrl() + "app/buyer/coupon_count.htm";
    public static String couponUrl = BaseUrl.getApiUrl() + "app/buyer/coupon.htm";
    public static String couponRemoveUrl = BaseUrl.getApiUrl() + "app/coupon_remove.htm";
    public static String captureCouponUrl = BaseUrl.getApiUrl() + "app/capture_coupon.htm";
    /**
     * The "share" suffix makes this key differ from captureCouponUrl, so MineParams can route it
     * separately; buildCaptureCouponShareParams removes the suffix again before the request params
     * are built.
     */
    public static String captureCouponShareUrl = BaseUrl.getApiUrl() + "app/capture_coupon.htm" + "share";
    public static String cartCouponUrl = BaseUrl.getApiUrl() + "app/goods_cart2_coupon.htm";
    public static String invitationMemberListUrl = BaseUrl.getApiUrl() + "app/distributer/invitation_member_list.htm";

}
