/*
 * Holder for one goods item with its prices, stock, sales, status and ids. Setters store raw
 * strings. The getters for current price, price and profit pass the stored value through
 * StringUtils.formatTwoDecimal on each read. Every other getter returns its stored value
 * unchanged, including those for activity price and store price.
 */
package com.talrera.ecapp.entity.vshop;

import com.talrera.ecapp.utils.StringUtils;

public class SingleGoodsEntity
{

	private String goods_activity_price;
	private String status;
	private String boned;
	private String pv;
	private String replenishment_count;
	/**
	 * The only boolean field. It defaults to false and its getter uses the is prefix.
	 */
	private boolean replenishment_status;
	private String goods_current_price;
	private String goods_inventory;
	private String goods_name;
	private String goods_price;
	private String goods_photo;
	/**
	 * Two separate id strings are held here, and nothing in this class links id to goods_id.
	 */
	private String id;
	private String goods_id;
	private String goods_profit;
	private String goods_saleing;
	private String store_price;


	/**
	 * Returned raw with no formatTwoDecimal call, unlike getGoods_price and
	 * getGoods_current_price. Callers showing it beside those prices must format it themselves if
	 * they want the same form.
	 */
	public String getGoods_activity_price()
	{
		return goods_activity_price;
	}

	public void setGoods_activity_price(String goods_activity_price)
	{
		this.goods_activity_price = goods_activity_price;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getBoned()
	{
		return boned;
	}

	public void setBoned(String boned)
	{
		this.boned = boned;
	}

	public String getPv()
	{
		return pv;
	}

	public void setPv(String pv)
	{
		this.pv = pv;
	}

	public String getReplenishment_count()
	{
		return replenishment_count;
	}

	public void setReplenishment_count(String replenishment_count)
	{
		this.replenishment_count = replenishment_count;
	}

	public boolean isReplenishment_status()
	{
		return replenishment_status;
	}

	public void setReplenishment_status(boolean replenishment_status)
	{
		this.replenishment_status = replenishment_status;
	}

	public String getGoods_current_price()
	{
		// Formatting happens on read only. A value read here and passed back to the setter is
		// stored in its already formatted form.
		return StringUtils.formatTwoDecimal(goods_current_price);
	}

	public void setGoods_current_price(String goods_current_price)
	{
		this.goods_current_price = goods_current_price;
	}

	public String getGoods_inventory()
	{
		return goods_inventory;
	}

	public void setGoods_inventory(String goods_inventory)
	{
		this.goods_inventory = goods_inventory;
	}

	public String getGoods_name()
	{
		return goods_name;
	}

	public void setGoods_name(String goods_name)
	{
		this.goods_name = goods_name;
	}

	public String getGoods_price()
	{
		return StringUtils.formatTwoDecimal(goods_price);
	}

	public void setGoods_price(String goods_price)
	{
		this.goods_price = goods_price;
	}

	public String getGoods_photo()
	{
		return goods_photo;
	}

	public void setGoods_photo(String goods_photo)
	{
		this.goods_photo = goods_photo;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getGoods_id()
	{
		return goods_id;
	}

	public void setGoods_id(String goods_id)
	{
		this.goods_id = goods_id;
	}

	public String getGoods_profit()
	{
		return StringUtils.formatTwoDecimal(goods_profit);
	}

	public void setGoods_profit(String goods_profit)
	{
		this.goods_profit = goods_profit;
	}
	public String getGoods_saleing()
	{
		return goods_saleing;
	}

	public void setGoods_saleing(String goods_saleing)
	{
		this.goods_saleing = goods_saleing;
	}

	/**
	 * Also returned raw, with no formatTwoDecimal call.
	 */
	public String getStore_price()
	{
		return store_price;
	}

	public void setStore_price(String store_price)
	{
		this.store_price = store_price;
	}
}
