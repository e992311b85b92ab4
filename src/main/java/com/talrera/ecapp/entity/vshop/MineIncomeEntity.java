/*
 * Holder for a code and for income figures: today's income, month income, today's orders, total
 * balance and a sum, all kept as strings.
 */
package com.talrera.ecapp.entity.vshop;

public class MineIncomeEntity
{
	private String code;
	private String today_income;
	private String month_income;
	private String today_order;
	private String total_balance;

	public String getTotal_balance()
	{
		return total_balance;
	}

	public void setTotal_balance(String total_balance)
	{
		this.total_balance = total_balance;
	}

	public String getToday_order()
	{
		return today_order;
	}

	public void setToday_order(String today_order)
	{
		this.today_order = today_order;
	}

	public String getMonth_income()
	{
		return month_income;
	}

	public void setMonth_income(String month_income)
	{
		this.month_income = month_income;
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getToday_income()
	{
		return today_income;
	}

	public void setToday_income(String today_income)
	{
		this.today_income = today_income;
	}

	/**
	 * Its field is declared at the end of the class, which has no effect in Java.
	 */
	public String getSum()
	{
		return sum;
	}

	public void setSum(String sum)
	{
		this.sum = sum;
	}

	/**
	 * Like the other figures it is a String that stays null until set, so callers must parse it
	 * before any arithmetic.
	 */
	private String sum;
}
