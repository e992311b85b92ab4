/*
 * Holder for the result of a cart adjustment: a code, a total, a before value, reduction and gift
 * amounts, all as strings, plus an int item count. Unlike CartComputeAccept, every accessor is
 * plain, so amounts come back unformatted.
 */
package com.talrera.ecapp.entity.shopping.accept;

/**
 * 购物车调整
 * 
 */
public class CartAdjustAccept
{
	private String code;
	/**
	 * Kept as a String, so callers must parse it before doing arithmetic; it is null if never set.
	 */
	private String total_price;
	private String before;
	/**
	 * The only numeric field, and it defaults to 0.
	 */
	private int count;
	private String enough_reduce_price;
	private String gc_price;	//赠品

	public String getEnough_reduce_price()
	{
		return enough_reduce_price;
	}

	public void setEnough_reduce_price(String enough_reduce_price)
	{
		this.enough_reduce_price = enough_reduce_price;
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getTotal_price()
	{
		return total_price;
	}

	public void setTotal_price(String total_price)
	{
		this.total_price = total_price;
	}

	public String getBefore()
	{
		return before;
	}

	public void setBefore(String before)
	{
		this.before = before;
	}

	public String getGc_price()
	{
		return gc_price;
	}

	public void setGc_price(String gc_price)
	{
		this.gc_price = gc_price;
	}

	public int getCount()
	{
		return count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

}
