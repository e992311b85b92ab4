/*
 * Addresses of the settings endpoints, each the BaseUrl.getApiUrl() prefix joined with a fixed
 * path and evaluated once at class initialisation. SettingApi and SettingParams both read these
 * fields, so a path is edited in one place; the fields are not final, and reassigning one at
 * runtime changes what both sides see.
 */
package com.talrera.ecapp.net.setting;

import com.talrera.ecapp.net.base.BaseUrl;

public class SettingUrl {
	public static String areaUrl = BaseUrl.getApiUrl() + "app/get_area.htm";
	public static String saveAddressUrl = BaseUrl.getApiUrl() + "app/buyer/address_save.htm";				//保存地址
	public static String addressUrl = BaseUrl.getApiUrl() + "app/buyer/address.htm";
	public static String defaultAddressUrl = BaseUrl.getApiUrl() + "app/buyer/address_default.htm";			//默认地址
	public static String setDefaultAddressUrl = BaseUrl.getApiUrl() + "app/buyer/address_default_set.htm";	//设置默认地址
	public static String deleteAddressUrl = BaseUrl.getApiUrl() + "app/buyer/address_delete.htm";			//删除地址
	public static String wechatUrl = BaseUrl.getApiUrl() + "app/buyer/wechat.htm";
	public static String trainingTeacherCodeUrl = BaseUrl.getApiUrl() + "app/training_teacher_code.htm";
	public static String userMessageUrl = BaseUrl.getApiUrl() + "app/getUserMsg.htm";						//获取用户信息
	public static String phoneRegisterUrl = BaseUrl.getApiUrl() + "app/is_phone_register.htm";				//用户手机注册判断
	public static String updateMobileUrl = BaseUrl.getApiUrl() + "app/buyer/app_update_user_mobile.htm";	//用户更新手机号码
}
