/*
 * Holds two ShoppingCartEntity lists, the cart items and the discount items, each with a plain
 * getter and setter.
 */
package com.talrera.ecapp.entity.shopping.accept;

import com.talrera.ecapp.entity.shopping.ShoppingCartEntity;

import java.util.List;

/**
 * 购物车列表
 * 
 * @param cart_list 购物车商品列表
 * @param discount_list 购物车赠品列表
 */

public class CartListAccept
{
	/**
	 * Both lists are null until set and are stored by reference. Either getter can therefore
	 * return null, and edits to a returned list change the one held here.
	 */
	private List<ShoppingCartEntity> cart_list;
	private List<ShoppingCartEntity> discount_list;

	public List<ShoppingCartEntity> getDiscount_list()
	{
		return discount_list;
	}

	public void setDiscount_list(List<ShoppingCartEntity> discount_list)
	{
		this.discount_list = discount_list;
	}

	public List<ShoppingCartEntity> getCart_list()
	{
		return cart_list;
	}

	public void setCart_list(List<ShoppingCartEntity> cart_list)
	{
		this.cart_list = cart_list;
	}

}
