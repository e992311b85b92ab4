/*
 * Holder for a code string and a list of SingleGoodsEntity items, each with a plain getter and
 * setter.
 */
package com.talrera.ecapp.entity.vshop;

import java.util.List;

public class BrandGoodsAcceptEntity
{
	private String code;

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	/**
	 * Declared between accessors, which has no effect in Java. The list is null until set and is
	 * kept by reference, not copied.
	 */
	private List<SingleGoodsEntity> distributeshoprecommendgoods_goods_list;

	public List<SingleGoodsEntity> getDistributeshoprecommendgoods_goods_list()
	{
		return distributeshoprecommendgoods_goods_list;
	}

	public void setDistributeshoprecommendgoods_goods_list(List<SingleGoodsEntity> distributeshoprecommendgoods_goods_list)
	{
		this.distributeshoprecommendgoods_goods_list = distributeshoprecommendgoods_goods_list;
	}
}
