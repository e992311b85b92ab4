/*
 * Turns a BaseSendEntity into request parameters for the shopping endpoints. buildParams compares
 * the requested URL against ShoppingUrl constants and calls the private builder for that endpoint.
 * Each builder creates a TalreraRequestParams for the URL and copies a fixed set of entity fields
 * into it, some of them as headers. When the inherited entity field is null, each builder returns
 * params that carry only the URL. The result is logged before it is returned.
 */
package com.talrera.ecapp.net.shopping;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.base.BaseParams;
import com.talrera.lib.http.TalreraRequestParams;

/**
 * Adds one builder per shopping endpoint on top of BaseParams, so a new endpoint needs both a new
 * builder and a new branch in buildParams.
 */
public class ShoppingParams extends BaseParams {

	/**
	 * Hands the entity to BaseParams; the builders below read the inherited entity field.
	 */
	public ShoppingParams(BaseSendEntity entity) {
		super(entity);
	}

	/**
	 * Matches commUrl with String.equals, so it must be the same text as a ShoppingUrl field, not
	 * just the same endpoint; since all the paths differ, at most one branch matches. A null or
	 * unlisted URL, such as goodsCartCountUrl, matches nothing and leaves params null.
	 */
	@Override
	public TalreraRequestParams buildParams(String commUrl) {
		TalreraRequestParams params = null;
		if (ShoppingUrl.cartGoodsUrl.equals(commUrl)) {
			params = buildUserTokenParams(commUrl);
		} else if (ShoppingUrl.removeCartGoodsUrl.equals(commUrl)) {
			params = buildCartIdsUserTokenParams(commUrl);
		} else if (ShoppingUrl.cartCountAdjustUrl.equals(commUrl)) {
			params = buildAddCartParams(commUrl);
		} else if (ShoppingUrl.addCartGoodsUrl.equals(commUrl)) {
			params = buildGoodsCountParams(commUrl);
		} else if (ShoppingUrl.buyerGoodsOrderShipUrl.equals(commUrl)) {
			params = buildShipParams(commUrl);
		} else if (ShoppingUrl.computeCartUrl.equals(commUrl)) {
			params = buildComputeCartParams(commUrl);
		} else if (ShoppingUrl.cartStep0Url.equals(commUrl)) {
			params = buildGoodsPriceParams(commUrl);
		} else if (ShoppingUrl.cartStep2Url.equals(commUrl)) {
			params = buildCartStep2Params(commUrl);
		} else if (ShoppingUrl.cartStep2GoodsInfoUrl.equals(commUrl)) {
			params = buildCartIdsOnlyParams(commUrl);
		} else if (ShoppingUrl.cartStep2CartsTransUrl.equals(commUrl)) {
			params = buildCartAddressStoreParams(commUrl);
		} else if (ShoppingUrl.cartStep2InventoryUrl.equals(commUrl)) {
			params = buildAppCartAddressParams(commUrl);
		} else if (ShoppingUrl.cartStep3Url.equals(commUrl)) {
			params = buildOrderPayParams(commUrl);
		} else if (ShoppingUrl.buyerAlipaySignUrl.equals(commUrl)) {
			params = buildOrderTypeParams(commUrl);
		} else if (ShoppingUrl.wxPayUrl.equals(commUrl)) {
			params = buildIdTypeParams(commUrl);
		} else if (ShoppingUrl.buyerPayBalanceUrl.equals(commUrl)) {
			params = buildPayPasswordParams(commUrl);
		} else if (ShoppingUrl.getCartCountUrl.equals(commUrl)) {
			params = buildUserTokenOnlyParams(commUrl);
		} else if (ShoppingUrl.getOrderShipPriceUrl.equals(commUrl)) {
			params = buildCartIdsOnlyParamsAlt(commUrl);
		}
		// Runs on every path, including the case where params is still null.
		logParams("ShoppingParams send:", params);
		return params;
	}

	/**
	 * Used for cartGoodsUrl: sends token and user_id only, the same fields as
	 * buildUserTokenOnlyParams but in the opposite order.
	 */
	private TalreraRequestParams buildUserTokenParams(String commUrl) {
		TalreraRequestParams params = new TalreraRequestParams(commUrl);
		if (entity != null) {
			params.putParam("token", entity.token);
			params.putParam("user_id", entity.user_id);
		}
		return params;
	}

	/**
	 * Used for removeCartGoodsUrl; cart_ids is passed exactly as the entity holds it, with no
	 * splitting or joining here.
	 */
	private TalreraRequestParams buildCartIdsUserTokenParams(String commUrl) {
		TalreraRequestParams params = new TalreraRequestParams(commUrl);
		if (entity != null) {
			params.putParam("cart_ids", entity.cart_ids);
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
		}
		return params;
	}

	/**
	 * Used for cartCountAdjustUrl. Unlike the other fields, area_id is a literal, so every count
	 * adjustment sends the same value whatever the entity holds.
	 */
	private TalreraRequestParams buildAddCartParams(String commUrl) {
		TalreraRequestParams params = new TalreraRequestParams(commUrl);
		if (entity != null) {
			params.putParam("cart_id", entity.cart_id);
			params.putParam("count", entity.count);
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
			// fixed area id
			params.putParam("area_id", "4521986");
		}
		return params;
	}

	/**
	 * Used for addCartGoodsUrl; gsp is sent alongside goods_id and count.
	 */
	private TalreraRequestParams buildGoodsCountParams(String commUrl) {
		TalreraRequestParams params = new TalreraRequestParams(commUrl);
		if (entity != null) {
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
			params.putParam("goods_id", entity.goods_id);
			params.putParam("count", entity.count);
			params.putParam("gsp", entity.gsp);
		}
		return params;
	}

	/**
	 * Used for computeCartUrl; it sends the same fields as buildCartStep2Params.
	 */
	private TalreraRequestParams buildComputeCartParams(String commUrl) {
		TalreraRequestParams params = new TalreraRequestParams(commUrl);
		if (entity != null) {
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
			params.putParam("cart_ids", entity.cart_ids);
		}
		return params;
	}

	/**
	 * Used for buyerGoodsOrderShipUrl; it is the first of five builders here that set a verify
	 * header.
	 */
	private TalreraRequestParams buildShipParams(String commUrl) {
		TalreraRequestParams params = new TalreraRequestParams(commUrl);
		if (entity != null) {
			// verify is added as an HTTP header, not a form field. Moving it to putParam would
			// change what the server receives.
			params.putHeader("verify", entity.verify);
			params.putParam("user_id", entity.user_id);
			params.putParam("order_id", entity.order_id);
			params.putParam("token", entity.token);
		}
		return params;
	}

	/**
	 * Used for cartStep0Url; it is the only builder that sends price.
	 */
	private TalreraRequestParams buildGoodsPriceParams(String commUrl) {
		TalreraRequestParams params = new TalreraRequestParams(commUrl);
		if (entity != null) {
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
			params.putParam("goods_id", entity.goods_id);
			params.putParam("count", entity.count);
			params.putParam("price", entity.price);
			params.putParam("gsp", entity.gsp);
		}
		return params;
	}

	private TalreraRequestParams buildCartStep2Params(String commUrl) {
		TalreraRequestParams params = new TalreraRequestParams(commUrl);
		if (entity != null) {
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
			params.putParam("cart_ids", entity.cart_ids);
		}
		return params;
	}

	/**
	 * Used for cartStep2GoodsInfoUrl; it sends only cart_ids, with no user_id or token.
	 */
	private TalreraRequestParams buildCartIdsOnlyParams(String commUrl) {
		TalreraRequestParams params = new TalreraRequestParams(commUrl);
		if (entity != null) {
			params.putParam("cart_ids", entity.cart_ids);
		}
		return params;
	}

	/**
	 * Used for cartStep2CartsTransUrl; it sends addr_id and store_ids with cart_ids but no user_id
	 * or token.
	 */
	private TalreraRequestParams buildCartAddressStoreParams(String commUrl) {
		TalreraRequestParams params = new TalreraRequestParams(commUrl);
		if (entity != null) {
			params.putParam("cart_ids", entity.cart_ids);
			params.putParam("addr_id", entity.addr_id);
			params.putParam("store_ids", entity.store_ids);
		}
		return params;
	}

	/**
	 * Used for cartStep2InventoryUrl. The field names here are app_cart_ids and address_id, unlike
	 * cart_ids and addr_id in the other builders, so this endpoint cannot share a builder with
	 * them.
	 */
	private TalreraRequestParams buildAppCartAddressParams(String commUrl) {
		TalreraRequestParams params = new TalreraRequestParams(commUrl);
		if (entity != null) {
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
			params.putParam("app_cart_ids", entity.app_cart_ids);
			params.putParam("address_id", entity.address_id);
		}
		return params;
	}

	/**
	 * Used for cartStep3Url, which has the widest field set. Here order_type is the literal
	 * android, while buildOrderTypeParams takes order_type from the entity.
	 */
	private TalreraRequestParams buildOrderPayParams(String commUrl) {
		TalreraRequestParams params = new TalreraRequestParams(commUrl);
		if (entity != null) {
			params.putHeader("verify", entity.verify);
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
			params.putParam("store_id", entity.store_id);
			params.putParam("addr_id", entity.addr_id);
			params.putParam("cart_ids", entity.cart_ids);
			params.putParam("order_type", "android");
			params.putParam("payType", entity.payType);
			params.putParam("shop_id", entity.shop_id);
			params.putParam("identity_card", entity.identity_card);
			params.putParam("bonded", entity.bonded);
			params.putParam("coupon_id", entity.coupon_id);
		}
		return params;
	}

	/**
	 * Used for buyerAlipaySignUrl; here order_type comes from the entity.
	 */
	private TalreraRequestParams buildOrderTypeParams(String commUrl) {
		TalreraRequestParams params = new TalreraRequestParams(commUrl);
		if (entity != null) {
			params.putHeader("verify", entity.verify);
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
			params.putParam("order_id", entity.order_id);
			params.putParam("order_type", entity.order_type);
		}
		return params;
	}

	/**
	 * Used for wxPayUrl; it sends a generic id and type rather than order_id.
	 */
	private TalreraRequestParams buildIdTypeParams(String commUrl) {
		TalreraRequestParams params = new TalreraRequestParams(commUrl);
		if (entity != null) {
			params.putHeader("verify", entity.verify);
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
			params.putParam("id", entity.id);
			params.putParam("type", entity.type);
		}
		return params;
	}

	/**
	 * Used for buyerPayBalanceUrl; password and pay_msg go as form fields, and only verify is sent
	 * as a header.
	 */
	private TalreraRequestParams buildPayPasswordParams(String commUrl) {
		TalreraRequestParams params = new TalreraRequestParams(commUrl);
		if (entity != null) {
			params.putHeader("verify", entity.verify);
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
			params.putParam("order_id", entity.order_id);
			params.putParam("pay_msg", entity.pay_msg);
			params.putParam("password", entity.password);
			params.putParam("type", entity.type);
		}
		return params;
	}

	/**
	 * Used for getCartCountUrl.
	 */
	private TalreraRequestParams buildUserTokenOnlyParams(String commUrl) {
		TalreraRequestParams params = new TalreraRequestParams(commUrl);
		if (entity != null) {
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
		}
		return params;
	}

	/**
	 * Used for getOrderShipPriceUrl; it builds the same params as buildCartIdsOnlyParams.
	 */
	private TalreraRequestParams buildCartIdsOnlyParamsAlt(String commUrl) {
		TalreraRequestParams params = new TalreraRequestParams(commUrl);
		if (entity != null) {
			params.putParam("cart_ids", entity.cart_ids);
		}
		return params;
	}
}
