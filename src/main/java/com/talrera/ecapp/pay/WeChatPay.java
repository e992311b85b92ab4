/*
 * Sends WeChat payment requests through one shared IWXAPI. initParams must run first: only its
 * first call creates and registers the API with App.wechatAppId and stores the context, and later
 * calls are ignored. Each sendPayReq variant checks the network with that stored context and shows
 * a toast instead of sending when it is down. The entity variant also checks that WeChat is
 * installed and supports the API before copying the entity's fields into a PayReq.
 */
package com.talrera.ecapp.pay;

import android.content.Context;
import android.widget.Toast;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.shopping.accept.WeChatEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.utils.NetWorkUtil;
import com.talrera.ecapp.utils.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatPay {
	public static WeChatPay mWeChatPay;

	private IWXAPI api;
	private Context mContext;

	/**
	 * Set once initParams has run, so the API is never recreated and the first context passed
	 * stays in use.
	 */
	private boolean isInit;

	public static WeChatPay getInstance() {
		if (mWeChatPay == null) {
			synchronized (WeChatPay.class) {
				if (mWeChatPay == null) {
					mWeChatPay = new WeChatPay();
				}
			}
		}
		return mWeChatPay;
	}

	public void initParams(Context context) {
		if (!isInit) {
			api = WXAPIFactory.createWXAPI(context, App.wechatAppId);
			api.registerApp(App.wechatAppId);
			mContext = context;
			isInit = true;
		}
	}

	public void sendPayReq() {
		if (!NetWorkUtil.isNetWorkAvailable(mContext)) {
			Toast.makeText(mContext, "网络不可用", Toast.LENGTH_LONG).show();
		} else {
			PayReq req = new PayReq();
			req.appId = App.wechatAppId;
			req.partnerId = "商户号";
			req.prepayId = "预支付交易会话ID";
			req.nonceStr = "随机字符串";
			req.timeStamp = "时间戳";
			req.packageValue = "扩展字段";
			req.sign = "签名";
			api.sendReq(req);
		}
	}

	public void sendPayReq(WeChatEntity weChatEntity) {
		if (!NetWorkUtil.isNetWorkAvailable(mContext)) {
			Toast.makeText(mContext, "网络不可用", Toast.LENGTH_LONG).show();
		} else {
			// Both checks must pass. Otherwise the not_install_weChat_app string is shown and no
			// request is sent.
			boolean invokeSent = api.isWXAppInstalled() && api.isWXAppSupportAPI();
			if (!invokeSent) {
				ToastUtil.showToast(mContext, mContext.getString(R.string.not_install_weChat_app));
			} else {
				// appId always comes from App.wechatAppId, and the other fields come from the
				// entity unchanged.
				PayReq req = new PayReq();
				req.appId = App.wechatAppId;
				req.partnerId = weChatEntity.getPartnerId();
				req.prepayId = weChatEntity.getPrepayId();
				req.nonceStr = weChatEntity.getNonceStr();
				req.timeStamp = weChatEntity.getTimeStamp();
				req.packageValue = weChatEntity.getPackageValue();
				req.sign = weChatEntity.getSign();
				api.sendReq(req);
			}
		}
	}

}
