/*
 * Groups a list of VShopOrderEntity objects with a todayTime string.
 */
package com.talrera.ecapp.entity.vshop;

import java.util.ArrayList;
import java.util.List;

public class TodayOrderEntity
{
	/**
	 * Package-private and starts as an empty ArrayList, so the getter returns a list rather than
	 * null. That holds until setMemberEntity replaces it, possibly with null.
	 */
	List<VShopOrderEntity> memberEntity=new ArrayList<VShopOrderEntity>();

	public List<VShopOrderEntity> getMemberEntity()
	{
		return memberEntity;
	}

	private String todayTime;
	public void setMemberEntity(List<VShopOrderEntity> memberEntity)
	{
		this.memberEntity = memberEntity;
	}

	public String getTodayTime()
	{
		return todayTime;
	}

	public void setTodayTime(String todayTime)
	{
		this.todayTime = todayTime;
	}
}
