/*
 * Wraps a single list of ShoppingCartEntity items under the name goods_list.
 */
package com.talrera.ecapp.entity.shopping.accept;

import com.talrera.ecapp.entity.shopping.ShoppingCartEntity;

import java.util.List;

/**
 * cart2
 * 
 * @param goods_list 商品列表
 * 
 *
 */

public class Cart2GoodsInfoAccept
{
	/**
	 * Null until set. The setter keeps the given list itself rather than a copy, so the caller and
	 * this object share it.
	 */
	private List<ShoppingCartEntity> goods_list;

	public List<ShoppingCartEntity> getGoods_list()
	{
		return goods_list;
	}

	public void setGoods_list(List<ShoppingCartEntity> goods_list)
	{
		this.goods_list = goods_list;
	}

}
