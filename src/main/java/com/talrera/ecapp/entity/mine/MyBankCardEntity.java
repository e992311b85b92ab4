/*
 * One bank card held in public string fields, read and written directly with no accessors.
 */
package com.talrera.ecapp.entity.mine;

/**
 * Description: 我的银行卡项
 *
 */
public class MyBankCardEntity {

	public String user_bank_id;
	public String bank_name; //银行名称
	public String bank_account_no;
	public String bank_account_type; //银行卡类型
	public String bank_account_type_val;
}
