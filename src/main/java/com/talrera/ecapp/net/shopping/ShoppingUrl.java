/*
 * Defines the shopping endpoint addresses as public static strings, each made of the
 * BaseUrl.getApiUrl() prefix plus a relative path and computed once when the class initializes.
 * ShoppingApi passes these strings as request targets. ShoppingParams.buildParams compares against
 * the same fields with equals to choose which fields to send.
 */
package com.talrera.ecapp.net.shopping;

import com.talrera.ecapp.net.base.BaseUrl;

/**
 * Editing a path here changes both where a request goes and which ShoppingParams branch it
 * matches, so the paths must stay distinct. A field with no branch there, such as
 * goodsCartCountUrl, yields null params.
 */
public class ShoppingUrl {

	/** 购物车商品列表 */
	public static String cartGoodsUrl = BaseUrl.getApiUrl()
			+ "app/goods_cart1.htm";

	/** 移除商品 */
	public static String removeCartGoodsUrl = BaseUrl.getApiUrl()
			+ "app/remove_goods_cart.htm";

	/** 购物车计算 */
	public static String computeCartUrl = BaseUrl.getApiUrl()
			+ "app/compute_cart.htm";

	/** 购物车商品数量调整 */
	public static String cartCountAdjustUrl = BaseUrl.getApiUrl()
			+ "app/cart_count_adjust.htm";

	/** 添加购物车 */
	public static String addCartGoodsUrl = BaseUrl.getApiUrl()
			+ "app/add_goods_cart.htm";

	/** 购物车商品数 */
	public static String goodsCartCountUrl = BaseUrl.getApiUrl()
			+ "app/goods_cart_count.htm";

	/** 确认收货 */
	public static String buyerGoodsOrderShipUrl = BaseUrl
			.getApiUrl()
			+ "app/buyer/goods_order_ship.htm";

	/** 第一步（选择商品） */
	public static String cartStep0Url = BaseUrl.getApiUrl()
			+ "app/goods_cart0.htm";

	/** 第二步（提交订单） 1 */
	public static String cartStep2Url = BaseUrl.getApiUrl()
			+ "app/goods_cart2.htm";

	/** 第二步（提交订单） 2 */
	public static String cartStep2GoodsInfoUrl = BaseUrl.getApiUrl()
			+ "app/goods_cart2_goodsInfo.htm";

	/** 第二步（提交订单） 3 */
	public static String cartStep2CartsTransUrl = BaseUrl.getApiUrl()
			+ "app/goods_cart2_cartsTrans.htm";

	/** 第二步（提交订单） 4（库存） */
	public static String cartStep2InventoryUrl = BaseUrl.getApiUrl()
			+ "app/goods_cart2_inventory.htm";

	/** 第三步 */
	public static String cartStep3Url = BaseUrl.getApiUrl()
			+ "app/goods_cart3.htm";

	/** 阿里支付接口 */
	public static String buyerAlipaySignUrl = BaseUrl
			.getApiUrl()
			+ "app/buyer/alipay_sign.htm";

	/** 微信支付接口 */
	public static String wxPayUrl = BaseUrl.getApiUrl()
			+ "app/pay/wx_pay.htm";

	/** 余额支付接口 */
	public static String buyerPayBalanceUrl = BaseUrl
			.getApiUrl()
			+ "app/buyer/pay_balance.htm";

	/** 获取购物车商品数量 */
	public static String getCartCountUrl = BaseUrl.getApiUrl()
			+ "app/getCartCount.htm";
	
	/** 计算运费 */
	public static String getOrderShipPriceUrl = BaseUrl.getApiUrl() + "app/get_order_ship_price.htm";
}
