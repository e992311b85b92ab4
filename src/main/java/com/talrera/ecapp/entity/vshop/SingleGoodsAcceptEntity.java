/*
 * Wraps one list of SingleGoodsEntity items with a plain getter and setter.
 */
package com.talrera.ecapp.entity.vshop;

import java.util.List;

public class SingleGoodsAcceptEntity
{
	/**
	 * Null until set, and stored by reference rather than copied.
	 */
	private List<SingleGoodsEntity> distributeshoprecommendgoods_list;

	public List<SingleGoodsEntity> getDistributeshoprecommendgoods_list()
	{
		return distributeshoprecommendgoods_list;
	}

	public void setDistributeshoprecommendgoods_list(List<SingleGoodsEntity> distributeshoprecommendgoods_list)
	{
		this.distributeshoprecommendgoods_list = distributeshoprecommendgoods_list;
	}
}
