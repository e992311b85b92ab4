/*
 * Holder for member data: a count string and three separate lists of MemberManageEntity, each list
 * with its own getter and setter.
 */
package com.talrera.ecapp.entity.vshop;

import java.util.List;

public class MemberManageAcceptEntity
{
	/**
	 * A String, not an int. It is set on its own and nothing here keeps it in step with the size
	 * of appdistributeshopmembers_list.
	 */
	private String appdistributeshopmembers_count;
	/**
	 * The three lists are independent and each is null until its setter runs. Nothing checks for
	 * overlap, so one MemberManageEntity object may appear in more than one list.
	 */
	private List<MemberManageEntity> appdistributeshopmembers_list;
	private List<MemberManageEntity> myinvitation_list;
	private List<MemberManageEntity> goldmembers_list;

	public String getAppdistributeshopmembers_count()
	{
		return appdistributeshopmembers_count;
	}

	public void setAppdistributeshopmembers_count(String appdistributeshopmembers_count)
	{
		this.appdistributeshopmembers_count = appdistributeshopmembers_count;
	}

	public List<MemberManageEntity> getAppdistributeshopmembers_list()
	{
		return appdistributeshopmembers_list;
	}

	public void setAppdistributeshopmembers_list(List<MemberManageEntity> appdistributeshopmembers_list)
	{
		this.appdistributeshopmembers_list = appdistributeshopmembers_list;
	}

	public List<MemberManageEntity> getMyinvitation_list()
	{
		return myinvitation_list;
	}

	public void setMyinvitation_list(List<MemberManageEntity> myinvitation_list)
	{
		this.myinvitation_list = myinvitation_list;
	}

	public List<MemberManageEntity> getGoldmembers_list()
	{
		return goldmembers_list;
	}

	public void setGoldmembers_list(List<MemberManageEntity> goldmembers_list)
	{
		this.goldmembers_list = goldmembers_list;
	}
}
