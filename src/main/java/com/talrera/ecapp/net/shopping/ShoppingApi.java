/*
 * Sends shopping-cart, checkout and payment requests. Each method wraps the caller's
 * BaseSendEntity in a new ShoppingParams, picks a ShoppingUrl constant and an HTTP mode, and
 * passes them with the response class and listener to the BaseApi instance obtained from Singlton.
 * ShoppingParams later turns the entity into request fields by matching that same URL, so the URL
 * chosen here decides which entity fields are sent. Results come back through the OnResultListener
 * rather than as return values.
 */
package com.talrera.ecapp.net.shopping;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.base.BaseApi;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;

/**
 * The methods read no instance state, so one instance can serve any number of calls.
 */
public class ShoppingApi {

	private int defaultMethod = BaseApi.modeGet;

	public void loadCartGoods(BaseSendEntity send,
			Class clz,
			OnResultListener resultListener) {
		// Sent as GET; for this URL ShoppingParams sends only token and user_id.
		Singlton.getInstance(BaseApi.class).send(BaseApi.modeGet,
				ShoppingUrl.cartGoodsUrl, clz, new ShoppingParams(send),
				resultListener);
	}

	public void removeCartGoods(BaseSendEntity send,
			Class clz,
			OnResultListener resultListener) {
		// Sent as POST with cart_ids, user_id and token.
		Singlton.getInstance(BaseApi.class).send(BaseApi.modePost,
				ShoppingUrl.removeCartGoodsUrl, clz, new ShoppingParams(send),
				resultListener);
	}

	public void addCartGoods(BaseSendEntity send,
			Class clz,
			OnResultListener resultListener) {
		// Sends user_id, token, goods_id, count and gsp through the goods-count builder.
		Singlton.getInstance(BaseApi.class).send(BaseApi.modePost,
				ShoppingUrl.addCartGoodsUrl, clz, new ShoppingParams(send),
				resultListener);
	}

	public void adjustCartCount(BaseSendEntity send,
			Class clz,
			OnResultListener resultListener) {
		// Sends cart_id, count, user_id, token and an area_id that does not come from the entity.
		Singlton.getInstance(BaseApi.class).send(BaseApi.modePost,
				ShoppingUrl.cartCountAdjustUrl, clz, new ShoppingParams(send),
				resultListener);
	}

	public void computeCart(BaseSendEntity send,
			Class clz,
			OnResultListener resultListener) {
		Singlton.getInstance(BaseApi.class).send(BaseApi.modePost,
				ShoppingUrl.computeCartUrl, clz, new ShoppingParams(send),
				resultListener);
	}

	public void shipGoodsOrder(BaseSendEntity send,
			Class clz,
			OnResultListener resultListener) {
		// Order confirmation goes out with a verify header plus user_id, order_id and token.
		Singlton.getInstance(BaseApi.class).send(BaseApi.modePost,
				ShoppingUrl.buyerGoodsOrderShipUrl, clz,
				new ShoppingParams(send), resultListener);
	}

	public void loadCartStep0(BaseSendEntity send,
			Class clz,
			OnResultListener resultListener) {
		// Step 0 sends the same goods fields as adding to the cart, plus price.
		Singlton.getInstance(BaseApi.class).send(BaseApi.modePost,
				ShoppingUrl.cartStep0Url, clz, new ShoppingParams(send),
				resultListener);
	}

	public void loadCartStep2(BaseSendEntity send,
			Class clz,
			OnResultListener resultListener) {
		Singlton.getInstance(BaseApi.class).send(BaseApi.modePost,
				ShoppingUrl.cartStep2Url, clz, new ShoppingParams(send),
				resultListener);
	}

	public void loadCartGoodsInfo(BaseSendEntity send,
			Class clz,
			OnResultListener resultListener) {
		Singlton.getInstance(BaseApi.class).send(BaseApi.modePost,
				ShoppingUrl.cartStep2GoodsInfoUrl, clz,
				new ShoppingParams(send), resultListener);
	}

	public void loadCartInventory(BaseSendEntity send,
			Class clz,
			OnResultListener resultListener) {
		// The inventory check sends app_cart_ids and address_id, not cart_ids and addr_id.
		Singlton.getInstance(BaseApi.class).send(BaseApi.modePost,
				ShoppingUrl.cartStep2InventoryUrl, clz,
				new ShoppingParams(send), resultListener);
	}

	public void loadCartStep3(BaseSendEntity send,
			Class clz,
			OnResultListener resultListener) {
		// Submits the order; order_type is always sent as android, whatever the entity holds.
		Singlton.getInstance(BaseApi.class).send(BaseApi.modePost,
				ShoppingUrl.cartStep3Url, clz, new ShoppingParams(send),
				resultListener);
	}

	public void signAlipay(BaseSendEntity send,
			Class clz,
			OnResultListener resultListener) {
		Singlton.getInstance(BaseApi.class).send(BaseApi.modePost,
				ShoppingUrl.buyerAlipaySignUrl, clz, new ShoppingParams(send),
				resultListener);
	}

	public void payWechat(BaseSendEntity send,
			Class clz,
			OnResultListener resultListener) {
		// WeChat pay sends id and type together with the verify header.
		Singlton.getInstance(BaseApi.class).send(BaseApi.modePost,
				ShoppingUrl.wxPayUrl, clz, new ShoppingParams(send),
				resultListener);
	}

	public void payBalance(BaseSendEntity send,
			Class clz,
			OnResultListener resultListener) {
		// Balance pay sends the pay password and pay_msg as form fields.
		Singlton.getInstance(BaseApi.class).send(BaseApi.modePost,
				ShoppingUrl.buyerPayBalanceUrl, clz, new ShoppingParams(send),
				resultListener);
	}

	/**
	 * Get购物车数量
	 * 
	 * @param send
	 * @param clz
	 * @param resultListener
	 */
	public void getCartCount(BaseSendEntity send,
			Class clz,
			OnResultListener resultListener) {
		// One of three GET calls in this class; all the others use POST.
		Singlton.getInstance(BaseApi.class).send(BaseApi.modeGet,
				ShoppingUrl.getCartCountUrl, clz, new ShoppingParams(send),
				resultListener);
	}

	/**
	 * Get运费计算
	 * 
	 * @param send
	 * @param clz
	 * @param resultListener
	 */
	public void getOrderShipPrice(BaseSendEntity send,
			Class clz,
			OnResultListener resultListener) {
		// Sent as GET with only cart_ids; no user_id or token is attached.
		Singlton.getInstance(BaseApi.class).send(BaseApi.modeGet,
				ShoppingUrl.getOrderShipPriceUrl, clz,
				new ShoppingParams(send), resultListener);
	}
}
