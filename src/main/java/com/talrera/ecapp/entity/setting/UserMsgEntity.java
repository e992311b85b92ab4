/*
 * Holder for user detail data: a string code, a WeChat union id and a nested UserMsgResultEntity,
 * each with a plain getter and setter.
 */
package com.talrera.ecapp.entity.setting;

/**
 * 获取用户详细信息Entity
 * 
 */
public class UserMsgEntity
{
	private String code;
	private String weixin_union_id;// 微信unionid

	public String getWeixin_union_id()
	{
		return weixin_union_id;
	}

	public void setWeixin_union_id(String weixin_union_id)
	{
		this.weixin_union_id = weixin_union_id;
	}

	/**
	 * Declared after the union-id accessors, which has no effect in Java. It stays null until
	 * setResult is called.
	 */
	private UserMsgResultEntity result;

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public UserMsgResultEntity getResult()
	{
		return result;
	}

	public void setResult(UserMsgResultEntity result)
	{
		this.result = result;
	}

}
