/*
 * Holder for the outcome of saving an address: the resulting id, a numeric code, an edit flag and
 * a verify string, each behind a plain getter and setter.
 */
package com.talrera.ecapp.entity.setting;

/**
 * 地址保存
 * 
 * @param addr_id 保存成功后的地址id
 * @param code 返回码
 * @param edit为true说明是编辑
 */
public class AddressSave
{
	private String addr_id;
	/**
	 * Primitive int, so it reads 0 until set and can never be null.
	 */
	private int code;
	/**
	 * Defaults to false; its getter is named isEdit, not getEdit.
	 */
	private boolean edit;
	private String verify;

	public String getAddr_id()
	{
		return addr_id;
	}

	public void setAddr_id(String addr_id)
	{
		this.addr_id = addr_id;
	}

	public int getCode()
	{
		return code;
	}

	public void setCode(int code)
	{
		this.code = code;
	}

	public boolean isEdit()
	{
		return edit;
	}

	public void setEdit(boolean edit)
	{
		this.edit = edit;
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
