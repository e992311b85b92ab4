package com.talrera.ecapp.entity.login;

/**
 * Description: 账户信息实体类
 *
 */
public class AccountInfo {

	/**
	 * Static and not final: any assignment changes it for every reader.
	 */
	public static String shop_id = "1002"; //店铺id
}
