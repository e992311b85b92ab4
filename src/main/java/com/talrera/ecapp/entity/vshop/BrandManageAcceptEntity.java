/*
 * Wraps one list of BrandManageEntity items with a getter and setter.
 */
package com.talrera.ecapp.entity.vshop;

import java.util.List;

public class BrandManageAcceptEntity
{
	/**
	 * Null until set, and the setter stores the caller's list itself.
	 */
	private List<BrandManageEntity> distributeshoprecommendbrand_list;


	public List<BrandManageEntity> getDistributeshoprecommendbrand_list()
	{
		return distributeshoprecommendbrand_list;
	}

	public void setDistributeshoprecommendbrand_list(List<BrandManageEntity> distributeshoprecommendbrand_list)
	{
		this.distributeshoprecommendbrand_list = distributeshoprecommendbrand_list;
	}
}
