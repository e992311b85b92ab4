/*
 * Turns a BaseSendEntity into request parameters for the MineUrl endpoints. buildParams compares
 * the URL with each MineUrl field by equals and hands off to one private builder. Each builder
 * creates a TalreraRequestParams for the URL and, when the entity is not null, copies in that
 * endpoint's fields; a null entity yields params with the URL alone. Most builders add the verify
 * header with token and user_id, but the coupon-remove, both capture, cart-coupon, near-agent and
 * invitation-member builders skip the header. An unmatched URL gets empty params rather than null.
 */
package com.talrera.ecapp.net.mine;

import android.text.TextUtils;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.base.BaseParams;
import com.talrera.lib.http.TalreraRequestParams;

public class MineParams extends BaseParams {

    public MineParams(BaseSendEntity entity) {
        super(entity);
    }

    @Override
    public TalreraRequestParams buildParams(String url) {
        TalreraRequestParams params;
        // Each URL field is a distinct string, so branch order does not change which builder runs.
        // captureCouponShareUrl differs from captureCouponUrl by its suffix and so reaches its own
        // branch.
        if (MineUrl.goodsOrderUrl.equals(url)) {
            params = buildOrderListParams(url);
        } else if (MineUrl.goodsOrderViewUrl.equals(url)) {
            params = buildOrderViewParams(url);
        } else if (MineUrl.goodsOrderCancelUrl.equals(url)) {
            params = buildOrderCancelParams(url);
        } else if (MineUrl.goodsOrderConfirmUrl.equals(url)) {
            params = buildOrderConfirmParams(url);
        } else if (MineUrl.delOrderFormUrl.equals(url)) {
            params = buildDeleteOrderParams(url);
        } else if (MineUrl.cashSaveUrl.equals(url)) {
            params = buildCashSaveParams(url);
        } else if (MineUrl.cashListUrl.equals(url)) {
            params = buildCashListParams(url);
        } else if (MineUrl.unconfirmedMoneyUrl.equals(url)) {
            params = buildUnconfirmedMoneyParams(url);
        } else if (MineUrl.walletUrl.equals(url)) {
            params = buildWalletParams(url);
        } else if (MineUrl.searchOrderUrl.equals(url)) {
            params = buildSearchOrderParams(url);
        } else if (MineUrl.nearAgentUrl.equals(url)) {
            params = buildNearAgentParams(url);
        } else if (MineUrl.couponCountUrl.equals(url)) {
            params = buildCouponCountParams(url);
        } else if (MineUrl.couponUrl.equals(url)) {
            params = buildCouponListParams(url);
        } else if (MineUrl.couponRemoveUrl.equals(url)) {
            params = buildCouponRemoveParams(url);
        } else if (MineUrl.captureCouponUrl.equals(url)) {
            params = buildCaptureCouponParams(url);
        } else if (MineUrl.cartCouponUrl.equals(url)) {
            params = buildCartCouponParams(url);
        } else if (MineUrl.captureCouponShareUrl.equals(url)) {
            params = buildCaptureCouponShareParams(url);
        } else if (MineUrl.invitationMemberListUrl.equals(url)) {
            params = buildUserParams(url);
        } else {
            // Any other URL, such as one passed to MineApi.fetchByUrl, gets params holding only
            // the URL, so the request goes out without parameters or headers; unlike
            // MessageParams, this method never returns null.
            params = new TalreraRequestParams(url);
        }

        // Logs under the fixed "SaleParams send:" prefix followed by the URL. For the share branch
        // this is still the unstripped share URL, since the strip happens inside the builder.
        logParams("SaleParams send:" + url, params);
        return params;
    }

    /**
     * Adds user_id and nothing else, not even the verify header, when the entity is present.
     */
    private TalreraRequestParams buildUserParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);

        if (entity != null) {
            params.putParam("user_id", entity.user_id);
        }

        return params;
    }

    /**
     * Pages by beginCount and selectCount, and may filter by order_status.
     */
    private TalreraRequestParams buildOrderListParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);

        if (entity != null) {
            params.putHeader("verify", entity.verify);
            params.putParam("token", entity.token);
            params.putParam("user_id", entity.user_id);

            params.putParam("beginCount", entity.beginCount);
            params.putParam("selectCount", entity.selectCount);

            // TextUtils.isEmpty is true for both null and "", so a missing status omits the
            // order_status key entirely rather than sending it blank.
            if (!TextUtils.isEmpty(entity.order_status)) {
                params.putParam("order_status", entity.order_status);
            }
        }

        return params;
    }

    /**
     * View, cancel, confirm and delete all send the same fields (verify header, token, user_id and
     * order_id) and differ only in the URL they carry.
     */
    private TalreraRequestParams buildOrderViewParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);

        if (entity != null) {
            params.putHeader("verify", entity.verify);
            params.putParam("token", entity.token);
            params.putParam("user_id", entity.user_id);

            params.putParam("order_id", entity.order_id);
        }

        return params;
    }

    private TalreraRequestParams buildOrderCancelParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);

        if (entity != null) {
            params.putHeader("verify", entity.verify);
            params.putParam("token", entity.token);
            params.putParam("user_id", entity.user_id);

            params.putParam("order_id", entity.order_id);
        }

        return params;
    }

    private TalreraRequestParams buildOrderConfirmParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);

        if (entity != null) {
            params.putHeader("verify", entity.verify);
            params.putParam("token", entity.token);
            params.putParam("user_id", entity.user_id);

            params.putParam("order_id", entity.order_id);
        }

        return params;
    }

    private TalreraRequestParams buildDeleteOrderParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);

        if (entity != null) {
            params.putHeader("verify", entity.verify);
            params.putParam("token", entity.token);
            params.putParam("user_id", entity.user_id);
            params.putParam("order_id", entity.order_id);
        }

        return params;
    }

    /**
     * Passes the four cash values straight from the entity, without checking or formatting them.
     */
    private TalreraRequestParams buildCashSaveParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);

        if (entity != null) {
            params.putHeader("verify", entity.verify);
            params.putParam("token", entity.token);
            params.putParam("user_id", entity.user_id);


            params.putParam("cash_payment", entity.cash_payment);
            params.putParam("cash_account", entity.cash_account);
            params.putParam("cash_amount", entity.cash_amount);
            params.putParam("cash_info", entity.cash_info);
        }

        return params;
    }

    /**
     * Cash list and unconfirmed money page by pageSize and pageNum, a third paging scheme beside
     * pageNo in MessageParams and beginCount/selectCount for orders and coupons.
     */
    private TalreraRequestParams buildCashListParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);

        if (entity != null) {
            params.putHeader("verify", entity.verify);
            params.putParam("token", entity.token);
            params.putParam("user_id", entity.user_id);

            params.putParam("pageSize", entity.pageSize);
            params.putParam("pageNum", entity.pageNum);
        }

        return params;
    }

    private TalreraRequestParams buildUnconfirmedMoneyParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);

        if (entity != null) {
            params.putHeader("verify", entity.verify);
            params.putParam("token", entity.token);
            params.putParam("user_id", entity.user_id);

            params.putParam("pageSize", entity.pageSize);
            params.putParam("pageNum", entity.pageNum);
        }

        return params;
    }

    private TalreraRequestParams buildWalletParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);

        if (entity != null) {
            params.putHeader("verify", entity.verify);
            params.putParam("token", entity.token);
            params.putParam("user_id", entity.user_id);
        }

        return params;
    }

    /**
     * Unlike the other order builders, search also sends shop_id and keyword; keyword is added
     * without the emptiness check that order_status gets in buildOrderListParams.
     */
    private TalreraRequestParams buildSearchOrderParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);

        if (entity != null) {
            params.putHeader("verify", entity.verify);
            params.putParam("token", entity.token);

            params.putParam("shop_id", entity.shop_id);
            params.putParam("user_id", entity.user_id);

            params.putParam("keyword", entity.keyword);
        }

        return params;
    }

    /**
     * Sends user_id only, with no verify header or token.
     */
    private TalreraRequestParams buildNearAgentParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);

        if (entity != null) {

            params.putParam("user_id", entity.user_id);
        }

        return params;
    }

    private TalreraRequestParams buildCouponCountParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);

        if (entity != null) {
            params.putHeader("verify", entity.verify);

            params.putParam("user_id", entity.user_id);
            params.putParam("token", entity.token);
        }

        return params;
    }

    private TalreraRequestParams buildCouponListParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);

        if (entity != null) {
            params.putHeader("verify", entity.verify);

            params.putParam("user_id", entity.user_id);
            params.putParam("token", entity.token);

            params.putParam("beginCount", entity.beginCount);
            params.putParam("selectCount", entity.selectCount);
        }

        return params;
    }

    /**
     * Only coupon_id is sent; the request carries no user id, token or verify header.
     */
    private TalreraRequestParams buildCouponRemoveParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);

        if (entity != null) {
            params.putParam("coupon_id", entity.coupon_id);
        }

        return params;
    }

    /**
     * coupon_id and count are fixed strings, not taken from the entity. Only user_id comes from
     * the entity, and even that is added only when the entity is not null.
     */
    private TalreraRequestParams buildCaptureCouponParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);

        if (entity != null) {
            params.putParam("coupon_id", "1");
            params.putParam("user_id", entity.user_id);
            params.putParam("count", "2");
        }

        return params;
    }

    /**
     * Shares the capture endpoint but sends shop_id in place of user_id, with its own fixed
     * coupon_id and count.
     */
    private TalreraRequestParams buildCaptureCouponShareParams(String url) {
        // strip the "share" marker so the request goes to the plain capture URL
        if (url.contains("share")) {
            // "share" has five characters, and captureCouponShareUrl is captureCouponUrl plus
            // "share", so cutting the last five characters leaves exactly captureCouponUrl.
            url = url.substring(0, url.length() - 5);
        }
        // Must come after the trim, so the params carry the stripped URL and not the lookup key.
        TalreraRequestParams params = new TalreraRequestParams(url);

        if (entity != null) {
            params.putParam("coupon_id", "1");
            params.putParam("shop_id", entity.shop_id);
            params.putParam("count", "1");
        }

        return params;
    }

    /**
     * Sends order_goods_price and user_id without the verify header or token.
     */
    private TalreraRequestParams buildCartCouponParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);

        if (entity != null) {
            params.putParam("order_goods_price", entity.order_goods_price);
            params.putParam("user_id", entity.user_id);
        }

        return params;
    }

}
