/*
 * Holder for an int cart id and an int code returned after adding to the cart.
 */
package com.talrera.ecapp.entity.shopping.accept;

/**
 * 添加到购物车
 * 
 */
public class CartAddAccept
{
	/**
	 * Both ints default to 0 when unset, so 0 cannot be told apart from a missing value.
	 */
	private int cart_id;
	private int code;

	public int getCart_id()
	{
		return cart_id;
	}

	public void setCart_id(int cart_id)
	{
		this.cart_id = cart_id;
	}

	public int getCode()
	{
		return code;
	}

	public void setCode(int code)
	{
		this.code = code;
	}

}
