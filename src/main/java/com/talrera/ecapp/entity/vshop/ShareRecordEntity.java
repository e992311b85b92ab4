/*
 * Holder for one share record: a date, a distributor flag and a nickname, all strings with plain
 * accessors.
 */
package com.talrera.ecapp.entity.vshop;

public class ShareRecordEntity
{
	private String date;
	/**
	 * A String rather than a boolean, so whoever reads it compares its values as text.
	 */
	private String is_distributer;
	private String nick_name;

	public String getDate()
	{
		return date;
	}

	public void setDate(String date)
	{
		this.date = date;
	}

	public String getIs_distributer()
	{
		return is_distributer;
	}

	public void setIs_distributer(String is_distributer)
	{
		this.is_distributer = is_distributer;
	}

	public String getNick_name()
	{
		return nick_name;
	}

	public void setNick_name(String nick_name)
	{
		this.nick_name = nick_name;
	}

}
