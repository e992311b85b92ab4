package com.talrera.ecapp.module.login;

import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterByWechatActivity$1 extends CommonResponseListenner<String>{
	RegisterByWechatActivity activity;
	@Override
	public void onSucceed(int requestCode, TalreraResponse<String> response) {
		String result = response.getResult();
		
		try {
			JSONObject object = new JSONObject(result);
			if (object.has("openid")) {
				String openid = object.getString("openid");
				String accessToken = object.getString("access_token");
				activity.fetchUserInfo(accessToken, openid);
			}else{
				activity.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailed(int requestCode, Exception e, int statusCode) {
		activity.finish();
	}
}
