/*
 * Holder pairing a list of AddressEntity items with a verify string; each field has a plain getter
 * and setter, and neither value is checked or copied.
 */
package com.talrera.ecapp.entity.setting;

import com.talrera.ecapp.entity.mine.AddressEntity;

import java.util.List;

/**
 * 地址列表
 * 
 * @param address_list 地址列表
 * @param verify 校验码
 */

public class AddressListAccept
{
	/**
	 * Null until setAddress_list is called. The setter keeps the caller's list reference, so later
	 * changes to that list show through the getter.
	 */
	private List<AddressEntity> address_list;
	private String verify;

	public List<AddressEntity> getAddress_list()
	{
		return address_list;
	}

	public void setAddress_list(List<AddressEntity> address_list)
	{
		this.address_list = address_list;
	}

	public String getVerify()
	{
		return verify;
	}

	public void setVerify(String verify)
	{
		this.verify = verify;
	}

}
