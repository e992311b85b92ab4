package com.talrera.ecapp.net.App;

import com.talrera.ecapp.net.base.BaseUrl;

/**
 * App模块URL地址. Built once at class load from BaseUrl.getApiUrl().
 */
public class AppUrl {
	/* 检查更新 */
	public static String appVersionUrl = BaseUrl.getApiUrl() + "app/app_version.htm";
}
