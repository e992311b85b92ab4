/*
 * Holds a sales summary result: a status code, order counts for today, this week, this month and
 * last month, and a list of QueryDayOrderEntity entries for recent days. All values are stored and
 * returned unchanged.
 */
package com.talrera.ecapp.entity.sale;

import java.util.List;

/**
 * Description: 销售实体类
 *
 */
public class SaleEntity {

	private String code; //返回状态
	/**
	 * Counts are kept as strings exactly as set, so any comparison or sum needs parsing by the
	 * caller, and a count that was never set reads as null.
	 */
	private String month_order; //本月订单数量
	private String last_month_order; //上月订单数量
	private String week_order; //本周订单数量
	private String today_order; //今日订单数量
	/**
	 * Nothing here checks that the list holds seven entries; its size is whatever was set.
	 */
	private List<QueryDayOrderEntity> seven_days; //近7日销售状态
	
	public List<QueryDayOrderEntity> getSeven_days() {
		return seven_days;
	}
	public void setSeven_days(List<QueryDayOrderEntity> seven_days) {
		this.seven_days = seven_days;
	}
	public String getWeek_order() {
		return week_order;
	}
	public void setWeek_order(String week_order) {
		this.week_order = week_order;
	}
	public String getToday_order() {
		return today_order;
	}
	public void setToday_order(String today_order) {
		this.today_order = today_order;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getLast_month_order() {
		return last_month_order;
	}
	public void setLast_month_order(String last_month_order) {
		this.last_month_order = last_month_order;
	}
	public String getMonth_order() {
		return month_order;
	}
	public void setMonth_order(String month_order) {
		this.month_order = month_order;
	}
	
}
