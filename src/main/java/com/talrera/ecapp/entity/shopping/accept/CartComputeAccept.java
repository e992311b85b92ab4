/*
 * Holder for computed totals of the selected cart items. Setters store raw strings. Three of the
 * four getters pass the stored value through StringUtils.formatTwoDecimal on every read, while the
 * item count is returned unchanged.
 */
package com.talrera.ecapp.entity.shopping.accept;

import com.talrera.ecapp.utils.StringUtils;

/**
 * 购物车计算
 * 
 * @param select_cart_price 选中的商品金额
 * @param select_cart_number 选中的商品数
 * @param select_cart_reduce 	选中的商品优惠金额
 * @param select_cart_all_price 购物车总金额
 */

public class CartComputeAccept
{
	private String select_cart_price;
	private String select_cart_number;
	private String select_cart_reduce;
	private String select_cart_all_price;

	/**
	 * Formatting happens only on read and the setter keeps the raw string. A value read here and
	 * then set back is therefore stored in its formatted form and passes through formatTwoDecimal
	 * again on the next read.
	 */
	public String getSelect_cart_price()
	{
		return StringUtils.formatTwoDecimal(select_cart_price);
	}

	public void setSelect_cart_price(String select_cart_price)
	{
		this.select_cart_price = select_cart_price;
	}

	/**
	 * Returned as stored, with no formatTwoDecimal call, unlike the three amount getters.
	 */
	public String getSelect_cart_number()
	{
		return select_cart_number;
	}

	public void setSelect_cart_number(String select_cart_number)
	{
		this.select_cart_number = select_cart_number;
	}

	public String getSelect_cart_reduce()
	{
		return StringUtils.formatTwoDecimal(select_cart_reduce);
	}

	public void setSelect_cart_reduce(String select_cart_reduce)
	{
		this.select_cart_reduce = select_cart_reduce;
	}

	public String getSelect_cart_all_price()
	{
		return StringUtils.formatTwoDecimal(select_cart_all_price);
	}

	public void setSelect_cart_all_price(String select_cart_all_price)
	{
		this.select_cart_all_price = select_cart_all_price;
	}
}
