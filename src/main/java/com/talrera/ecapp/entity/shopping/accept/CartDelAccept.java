/*
 * Holder for the result of deleting cart items: a string of deleted ids, a code, the new total as
 * a float and the item count.
 */
package com.talrera.ecapp.entity.shopping.accept;

/**
 * 购物车删除
 * 
 * @param code 获取代码
 * @param total_price 购物车总金额
 * @param count 购物车里的商品数量
 */

public class CartDelAccept
{
	/**
	 * Public static and not final, so one value is shared by every instance and can be reassigned
	 * from anywhere. Compare it with getCode() using equals, not ==.
	 */
	public static String CART_DEL_SUCCESS="200";
	private String dele_cart_mobile_ids;
	private String code;
	/**
	 * A float here, while CartAdjustAccept keeps its total as a String.
	 */
	private float total_price;
	private int count;

	public String getDele_cart_mobile_ids()
	{
		return dele_cart_mobile_ids;
	}

	public void setDele_cart_mobile_ids(String dele_cart_mobile_ids)
	{
		this.dele_cart_mobile_ids = dele_cart_mobile_ids;
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public float getTotal_price()
	{
		return total_price;
	}

	public void setTotal_price(float total_price)
	{
		this.total_price = total_price;
	}

	public int getCount()
	{
		return count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

}
