/*
 * Holder for a code and an orderInfo string returned after an order is submitted, with plain
 * accessors.
 */
package com.talrera.ecapp.entity.shopping.accept;

/**
 * 提交订单返回的支付串
 * 
 */
public class AlipayEntity
{
	private String code;
	/**
	 * Returned exactly as set, with no trimming or parsing here.
	 */
	private String orderInfo;

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getOrderInfo()
	{
		return orderInfo;
	}

	public void setOrderInfo(String orderInfo)
	{
		this.orderInfo = orderInfo;
	}

}
