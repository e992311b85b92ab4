/*
 * Turns the caller's entity into params for the update check. buildParams matches the URL exactly
 * against appVersionUrl and returns null for any other URL, which BaseApi then reports through
 * onResultFail.
 */
package com.talrera.ecapp.net.App;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.base.BaseParams;
import com.talrera.lib.http.TalreraRequestParams;

/**
 * App模块参数拼接. A URL other than the AppUrl fields gives null.
 */
public class AppParams extends BaseParams {

	public AppParams(BaseSendEntity entity) {
		super(entity);
	}

	@Override
	public TalreraRequestParams buildParams(String url) {
		TalreraRequestParams params = null;
		if (AppUrl.appVersionUrl.equals(url)) {
			params = buildAppVersionParams(url);
		}

		// Logs before returning, so a null result also shows up in the log.
		logParams("AppParams send:" + url, params);
		return params;
	}

	private TalreraRequestParams buildAppVersionParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		// With no entity the request carries only the URL, without version or pack.
		if (entity != null) {
			params.putParam("version", entity.version);
			params.putParam("pack", entity.pack);
		}
		return params;
	}
}
