/*
 * Sends the order, coupon, nearby-agent and invitation-member requests through the BaseApi
 * instance that Singlton returns. Each method passes a different MineUrl field plus a MineParams
 * wrapping the caller's entity. MineParams.buildParams compares that URL with the MineUrl fields
 * to choose the entity fields sent, so a new method needs both a URL field and a matching branch
 * there. The response class and listener are passed through unchanged.
 */
package com.talrera.ecapp.net.mine;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.base.BaseApi;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;

public class MineApi {
    /**
     * Private and not reassigned in this class, so every request sent here uses BaseApi.modeGet.
     */
    private int apiType = BaseApi.modeGet;

    /**
     * 获取订单信息
     */
    public void getOrders(BaseSendEntity entity, Class responseClass, OnResultListener listener) {
        Singlton.getInstance(BaseApi.class).send(
                apiType, MineUrl.goodsOrderUrl, responseClass, new MineParams(entity), listener);
    }

    /**
     * 获取订单详情
     */
    public void getOrderView(BaseSendEntity entity, Class responseClass, OnResultListener listener) {
        Singlton.getInstance(BaseApi.class).send(
                apiType, MineUrl.goodsOrderViewUrl, responseClass, new MineParams(entity), listener);
    }

    /**
     * 取消订单信息
     */
    public void cancelOrder(BaseSendEntity entity, Class responseClass, OnResultListener listener) {
        Singlton.getInstance(BaseApi.class).send(
                apiType, MineUrl.goodsOrderCancelUrl, responseClass, new MineParams(entity), listener);
    }

    /**
     * 确认订单信息
     */
    public void confirmOrder(BaseSendEntity entity, Class responseClass, OnResultListener listener) {
        Singlton.getInstance(BaseApi.class).send(
                apiType, MineUrl.goodsOrderConfirmUrl, responseClass, new MineParams(entity), listener);
    }

    /**
     * 删除订单信息
     */
    public void deleteOrder(BaseSendEntity entity, Class responseClass, OnResultListener listener) {
        Singlton.getInstance(BaseApi.class).send(
                apiType, MineUrl.delOrderFormUrl, responseClass, new MineParams(entity), listener);
    }

    /**
     * 搜索订单
     */
    public void searchOrders(BaseSendEntity entity, Class responseClass, OnResultListener listener) {
        Singlton.getInstance(BaseApi.class).send(
                apiType, MineUrl.searchOrderUrl, responseClass, new MineParams(entity), listener);
    }

    /**
     * 搜索附近的代理
     */
    public void getNearAgent(BaseSendEntity entity, Class responseClass, OnResultListener listener) {
        Singlton.getInstance(BaseApi.class).send(
                apiType, MineUrl.nearAgentUrl, responseClass, new MineParams(entity), listener);
    }

    /**
     * 获取代金券数量
     */
    public void getCouponCount(BaseSendEntity entity, Class responseClass, OnResultListener listener) {
        Singlton.getInstance(BaseApi.class).send(
                apiType, MineUrl.couponCountUrl, responseClass, new MineParams(entity), listener);
    }

    /**
     * 获取代金券列表
     */
    public void getCoupons(BaseSendEntity entity, Class responseClass, OnResultListener listener) {
        // Coupon count and list share the verify header, user_id and token; the list also sends
        // beginCount and selectCount for paging.
        Singlton.getInstance(BaseApi.class).send(
                apiType, MineUrl.couponUrl, responseClass, new MineParams(entity), listener);
    }

    /**
     * 删除代金券
     */
    public void removeCoupon(BaseSendEntity entity, Class responseClass, OnResultListener listener) {
        Singlton.getInstance(BaseApi.class).send(
                apiType, MineUrl.couponRemoveUrl, responseClass, new MineParams(entity), listener);
    }

    /**
     * 领取代金券
     */
    public void captureCoupon(BaseSendEntity entity, Class responseClass, OnResultListener listener) {
        Singlton.getInstance(BaseApi.class).send(
                apiType, MineUrl.captureCouponUrl, responseClass, new MineParams(entity), listener);
    }

    /**
     * 领取代金券
     */
    public void captureCouponShare(BaseSendEntity entity, Class responseClass, OnResultListener listener) {
        // Uses captureCouponShareUrl, which is the capture URL with "share" appended. MineParams
        // uses the suffix only to pick a different field set (shop_id and its own count) and
        // strips it again, so this reaches the same endpoint as captureCoupon.
        Singlton.getInstance(BaseApi.class).send(
                apiType, MineUrl.captureCouponShareUrl, responseClass, new MineParams(entity), listener);
    }

    /**
     * For cartCouponUrl, MineParams sends only order_goods_price and user_id, with no verify
     * header or token.
     */
    public void getCartCoupon(BaseSendEntity entity, Class responseClass, OnResultListener listener) {
        Singlton.getInstance(BaseApi.class).send(
                apiType, MineUrl.cartCouponUrl, responseClass, new MineParams(entity), listener);
    }

    /**
     * Sends to an arbitrary URL with a fresh BaseSendEntity and String.class as the response type.
     * Unless the URL equals one of the MineUrl fields, MineParams falls through to its last branch
     * and the request carries the URL alone, with no parameters or headers.
     */
    public void fetchByUrl(String url, OnResultListener listener) {
        Singlton.getInstance(BaseApi.class).send(
                apiType, url, String.class, new MineParams(new BaseSendEntity()), listener);
    }

    /**
     * 获取粉丝列表
     */
    public void getInvitationMembers(BaseSendEntity entity, Class responseClass, OnResultListener listener) {
        // This URL is built by buildUserParams, which adds only user_id, without the verify header
        // or token that the order requests carry.
        Singlton.getInstance(BaseApi.class).send(
                apiType, MineUrl.invitationMemberListUrl, responseClass, new MineParams(entity), listener);
    }
}
