/*
 * Carries the result of a third-party login as a BaseEvent subclass, pairing the third-party user
 * with its union_id.
 */
package com.talrera.ecapp.entity.login;

import com.talrera.ecapp.entity.event.BaseEvent;

/**
 * Description: 三方登录回反实体类
 *
 */
public class ThirdPartyRespond extends BaseEvent{

	/**
	 * Result values are int constants, unlike the string code fields of the other entities.
	 */
	public static final int CODE_SUCCESS = 1;
	public static final int CODE_FAIL = 2;

	private ThirdPartyUser user; //第三方登录用户信息
	private String union_id; //第三方账号的union_id
	
	public ThirdPartyUser getUser() {
		return user;
	}
	public void setUser(ThirdPartyUser user) {
		this.user = user;
	}
	public String getUnion_id() {
		return union_id;
	}
	public void setUnion_id(String union_id) {
		this.union_id = union_id;
	}
}
