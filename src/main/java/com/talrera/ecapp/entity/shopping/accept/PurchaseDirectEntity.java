/*
 * Holder for direct-purchase data: cart ids, store ids and goods price as strings, plus a code
 * string. It carries the same three data fields as CartSubmitAccept, but the two classes share no
 * type, so values move between them only field by field.
 */
package com.talrera.ecapp.entity.shopping.accept;

/**
 * 直接购买数据
 * 
 * @param cart_ids cartIDList
 * @param order_goods_price 商品价格
 * @param store_ids  storeid集合
 */

public class PurchaseDirectEntity
{
	private String cart_ids;
	private String order_goods_price;
	/**
	 * Like the other fields it is a plain String that stays null until set.
	 */
	private String code;
	private String store_ids;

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

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getStore_ids()
	{
		return store_ids;
	}

	public void setStore_ids(String store_ids)
	{
		this.store_ids = store_ids;
	}

}
