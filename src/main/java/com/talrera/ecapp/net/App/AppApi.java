/*
 * Sends the update check as a GET to AppUrl.appVersionUrl through the single BaseApi instance that
 * Singlton keeps, with AppParams adding the version and package name.
 */
package com.talrera.ecapp.net.App;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.base.BaseApi;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;

/**
 * App模块: the update check.
 */
public class AppApi {
	private int apiType;

	public AppApi() {
		apiType = BaseApi.modeGet;
	}

	/**
	 * 检查更新: sends the version and package name.
	 */
	public void request(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		// Goes out under request id 0, so the listener receives 0 in both of its callbacks.
		Singlton.getInstance(BaseApi.class).send(apiType, AppUrl.appVersionUrl, respondClass, new AppParams(sendEntity), listener);
	}
}
