/*
 * Runs a WeChat OAuth sign-in and reports the resulting user on EventBus. On creation it registers
 * a receiver for the auth-result broadcast, checks the network and the WeChat app, then sends an
 * auth request to WeChat. A successful broadcast posts the auth code, exchanges it for an access
 * token and openid, and then calls sns/userinfo twice: first for the unionid, then to build a
 * ThirdPartyUser. The shared thirdPartyRespond is created before the request, filled in by these
 * callbacks, and posted with code 1 before the activity finishes. Cancel, denial and most request
 * failures finish the activity instead.
 */
package com.talrera.ecapp.module.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.event.BaseEvent;
import com.talrera.ecapp.entity.event.Events;
import com.talrera.ecapp.entity.login.ThirdPartyRespond;
import com.talrera.ecapp.entity.login.ThirdPartyUser;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.net.base.AppConfig;
import com.talrera.ecapp.utils.NetWorkUtil;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraHttp;
import com.talrera.lib.http.TalreraRequestParams;
import com.talrera.lib.http.TalreraResponse;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterByWechatActivity extends Activity {

	private IWXAPI wxApi;
	/**
	 * The receiver only handles broadcasts with this action, and it reads the "errcode" and "code"
	 * extras from them, so whatever delivers WeChat's result must send both under this action.
	 */
	public static String ACTION_WECHAT_AUTH_SUCCESS = "com.talrera.action_wechat_auth_success";
	/**
	 * Stays null until sendAuthRequest runs; the later callbacks then set the union id, user and
	 * code on this one instance before it is posted.
	 */
	private ThirdPartyRespond thirdPartyRespond = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_register);
		// The auth flow starts as soon as the layout is set; the screen has no other input.
		sendAuthRequest();
	}

	protected void sendAuthRequest() {
		thirdPartyRespond = new ThirdPartyRespond();
		// Code 2 is the starting value; it becomes 1 only in fetchWechatUser, once a user has been
		// parsed.
		thirdPartyRespond.setCode(2);
		thirdPartyRespond.setEventId(Events.WECHAT_LOGIN_RESPONSE);
		// The receiver is registered before any of the early finish() calls, so the
		// unregisterReceiver call in onDestroy always has a registered receiver to remove.
		receiver = new WeixinBroadcastReceiver();
		IntentFilter updateIntentFilter = new IntentFilter(ACTION_WECHAT_AUTH_SUCCESS);
		registerReceiver(receiver, updateIntentFilter);
		wxApi = WXAPIFactory.createWXAPI(this, App.wechatAppId);
		if(!NetWorkUtil.isNetWorkAvailable(this)){
			ToastUtil.showToast(this, this.getString(R.string.not_NewWork));			
			this.finish();
		}
		// WeChat must be installed and must also report API support; either check failing ends the
		// screen with a toast.
		boolean isInstallOk = wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
		if (!isInstallOk) {
			ToastUtil.showToast(this, this.getString(R.string.not_install_weChat_app));			
			this.finish();
		} else {
			wxApi.registerApp(App.wechatAppId);
			SendAuth.Req req = new SendAuth.Req();
			// The snsapi_userinfo scope is needed for the later sns/userinfo calls that return
			// nickname, avatar and unionid.
			req.scope = "snsapi_userinfo";
			req.state = "talrera_cnmeach";
			wxApi.sendReq(req);
		}
	}

	/**
	 * Sends the first sns/userinfo request only to get the unionid. It stores the unionid and
	 * chains to fetchWechatUser with the same token and openid. If the response has no unionid, no
	 * second request is made.
	 */
	public void fetchUserInfo(String accessToken, final String openId) {
		// 请求用户信息(unionid)
		TalreraRequestParams params = new TalreraRequestParams(AppConfig.weChatApiUrl + "sns/userinfo");
		params.putParam("access_token", accessToken);
		params.putParam("openid", openId);
		TalreraHttp.create().get(0, params, String.class, new CommonResponseListenner<String>() {

			@Override
			public void onSucceed(int requestCode, TalreraResponse<String> response) {
				String result = response.getResult();
				try {
					JSONObject object = new JSONObject(result);
					if (object.has("unionid")) {
						String unionid = object.getString("unionid");
						thirdPartyRespond.setUnion_id(unionid);
						// The second request hits the same endpoint; its result is what gets
						// turned into the ThirdPartyUser.
						fetchWechatUser(openId, unionid, accessToken);// 有union_id后再重新获取Wechat信息
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailed(int requestCode, Exception e, int statusCode) {
				finish();
			}
		});
	}

	/**
	 * Builds the ThirdPartyUser, marks the response as code 1, posts it and finishes. An empty
	 * body, a JSON error or an HTTP failure finishes without posting, so subscribers only see code
	 * 1 with a filled-in user.
	 */
	private void fetchWechatUser(String open_id, final String  union_id, String accessToken) {
		// 请求用户信息
		TalreraRequestParams params = new TalreraRequestParams(AppConfig.weChatApiUrl + "sns/userinfo");
		params.putParam("access_token", accessToken);;
		params.putParam("openid", open_id);
		TalreraHttp.create().get(0, params, String.class, new CommonResponseListenner<String>() {

			@Override
			public void onSucceed(int requestCode, TalreraResponse<String> response) {
				String result = response.getResult();				
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject object = new JSONObject(result);
						ThirdPartyUser user = new ThirdPartyUser();
						// The opt getters return "" for a missing string key and 0 for a missing
						// int, so absent fields do not throw.
						user.setUnionId(object.optString("unionid"));
						user.setNick(object.optString("nickname"));
						user.setSex(object.optInt("sex"));
						user.setAvatar(object.optString("headimgurl"));
						user.setCountry(object.optString("country"));
						user.setProvince(object.optString("province"));
						user.setCity(object.optString("city"));
						user.setOpenId(object.optString("openid"));						
						thirdPartyRespond.setCode(1);
						thirdPartyRespond.setUser(user);
						EventBus.getDefault().post(thirdPartyRespond);
						finish();
					} catch (JSONException e) {
						e.printStackTrace();
						finish();
					}
				}else{
					finish();
				}
			}

			@Override
			public void onFailed(int requestCode, Exception e, int statusCode) {
				finish();
			}
		});
	}

	// 用授权code换取access_token和openid的回调
	static class AccessTokenListener extends CommonResponseListenner<String>{
		/**
		 * Must be set before the listener is passed to the request; the receiver assigns it just
		 * before sending the token exchange.
		 */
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

	/**
	 * Created and registered in sendAuthRequest and unregistered in onDestroy.
	 */
	private WeixinBroadcastReceiver receiver;

	// 接收微信授权结果的广播
	private class WeixinBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(ACTION_WECHAT_AUTH_SUCCESS)) {
				// A missing errcode extra reads as -1. That matches none of the three handled
				// codes, so the default branch finishes the activity.
				int reqState = intent.getIntExtra("errcode", -1);
				Log.e("test", "WeixinBroadcastReceiver ...onReceive");
				switch (reqState) {
				case BaseResp.ErrCode.ERR_OK:
					String code = intent.getStringExtra("code");
					// The code is also kept in a static field of LoginWayOneActivity and broadcast
					// as a WECHAT_AUTH event, so other screens get it before the token exchange
					// finishes.
					LoginWayOneActivity.reservedKey = code;
					BaseEvent event = new BaseEvent();
					event.setEventId(Events.WECHAT_AUTH);
					event.setWeChatCode(code);
					EventBus.getDefault().post(event);
					// 用code换取access_token和openid
					AccessTokenListener listener = new AccessTokenListener();
					listener.activity = RegisterByWechatActivity.this;
					TalreraRequestParams params = new TalreraRequestParams(AppConfig.weChatApiUrl + "sns/oauth2/access_token");
					params.putParam("appid", App.wechatAppId);
					params.putParam("secret", App.wechatAppSecret);
					params.putParam("code", code);
					params.putParam("grant_type", "authorization_code");
					TalreraHttp.create().get(0, params, String.class, listener);
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					Toast.makeText(RegisterByWechatActivity.this, "取消", Toast.LENGTH_SHORT).show();
					finish();
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					Toast.makeText(RegisterByWechatActivity.this, "用户拒绝授权", Toast.LENGTH_SHORT).show();
					finish();
					break;
				default:
					finish();
					break;
				}
			}
		}
	}

	/**
	 * Back always finishes and consumes the key. Other keys return false without reaching the
	 * superclass handler.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

}
