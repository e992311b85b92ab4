/*
 * Holder for the reply to an order submission: a code, pay type, order id, order number, a verify
 * string and a verify count, all strings with plain accessors. Two shared string constants sit
 * beside the instance fields.
 */
package com.talrera.ecapp.entity.shopping.accept;

/**
 * 提交订单
 * 
 * @param payType 支付类型的code码
 * @param order_id 订单的id
 * 
 */

public class SubmitOrderEntity
{
	/**
	 * Public static, not final, and of the same String type as code, so checks against getCode()
	 * should use equals. Assigning either constant changes it for all code in the process.
	 */
	public static String CARD_IDENTIFY_FAIL="1001";
	public static String CAN_NOT_IDENTIFY="1002";
	
	private String code;
	private String payType;
	private String order_id;
	private String order_num;
	private String verify;
	/**
	 * Kept as a String, so it must be parsed before any numeric comparison.
	 */
	private String verify_count;

	public String getVerify_count()
	{
		return verify_count;
	}

	public void setVerify_count(String verify_count)
	{
		this.verify_count = verify_count;
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getPayType()
	{
		return payType;
	}

	public void setPayType(String payType)
	{
		this.payType = payType;
	}

	public String getOrder_num()
	{
		return order_num;
	}

	public void setOrder_num(String order_num)
	{
		this.order_num = order_num;
	}

	public String getVerify()
	{
		return verify;
	}

	public void setVerify(String verify)
	{
		this.verify = verify;
	}

	public String getOrder_id()
	{
		return order_id;
	}

	public void setOrder_id(String order_id)
	{
		this.order_id = order_id;
	}

}
