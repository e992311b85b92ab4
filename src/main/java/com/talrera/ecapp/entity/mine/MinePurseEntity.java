/*
 * Holds a fund-account result as three strings: the status code, the pending amount and bcount.
 * Amounts stay as text, so any arithmetic needs parsing by the caller.
 */
package com.talrera.ecapp.entity.mine;

/**
 * Description: 资金账户实体
 *
 */
public class MinePurseEntity {

	private String bcount;
	private String code; //返回状态
	private String uncomfirmMoney; //待入账资金
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getUncomfirmMoney() {
		return uncomfirmMoney;
	}
	public void setUncomfirmMoney(String uncomfirmMoney) {
		this.uncomfirmMoney = uncomfirmMoney;
	}
	public String getBcount() {
		return bcount;
	}
	public void setBcount(String bcount) {
		this.bcount = bcount;
	}
	
}
