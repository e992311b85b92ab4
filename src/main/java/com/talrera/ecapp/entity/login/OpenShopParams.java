package com.talrera.ecapp.entity.login;

/**
 * Description: 立即开店参数
 *
 */
public class OpenShopParams {
	/**
	 * 价格
	 */
	public static String price;

	/**
	 * 订单id
	 */
	public static String order_id;

	/**
	 * 订单编号
	 */
	public static String order_num;

	/**
	 * 购物车标识
	 */
	public static String cart_id;

}
