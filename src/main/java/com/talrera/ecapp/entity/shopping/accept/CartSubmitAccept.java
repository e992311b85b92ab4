/*
 * Holder for order submission data: store ids, cart ids and the goods price, each kept as a single
 * string.
 */
package com.talrera.ecapp.entity.shopping.accept;

/**
 * 提交订单数据
 * 
 * @param store_ids id集合
 * @param cart_ids 购物车集合
 * @param order_goods_price 商品金额
 * 
 */

public class CartSubmitAccept
{
	/**
	 * Each id field is one String rather than a list, so any splitting into separate ids happens
	 * in the code that reads it. It is null until set.
	 */
	private String store_ids;
	private String cart_ids;
	private String order_goods_price;

	public String getStore_ids()
	{
		return store_ids;
	}

	public void setStore_ids(String store_ids)
	{
		this.store_ids = store_ids;
	}

	public String getCart_ids()
	{
		return cart_ids;
	}

	public void setCart_ids(String cart_ids)
	{
		this.cart_ids = cart_ids;
	}

	public String getOrder_goods_price()
	{
		return order_goods_price;
	}

	public void setOrder_goods_price(String order_goods_price)
	{
		this.order_goods_price = order_goods_price;
	}

}
