// Stand-in for the WeChat app behind IWXAPI (the SDK is not served): sendReq answers the way the
// app does, by starting this app's wxapi entry activity; handleIntent hands that reply on. A paid
// payment is also noticed to the shop's server, as WeChat's platform does.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;

/**
 * Unlike the SDK, which passes each request to the WeChat app, this stub never leaves the app:
 * sendReq puts the reply into extras of an explicit intent and handleIntent reads the same extras
 * back, so the two only work as a pair.
 */
class WXAPIStandIn implements IWXAPI {

    static final String EXTRA_TYPE = "wxapi_resp_type";
    static final String EXTRA_ERR_CODE = "wxapi_resp_errcode";
    static final String EXTRA_ERR_STR = "wxapi_resp_errstr";
    static final String EXTRA_TRANSACTION = "wxapi_resp_transaction";
    static final String EXTRA_AUTH_CODE = "wxapi_resp_auth_code";
    static final String EXTRA_AUTH_STATE = "wxapi_resp_auth_state";
    static final String EXTRA_PREPAY_ID = "wxapi_resp_prepay_id";

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Context context;
    private String appId;

    WXAPIStandIn(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        // Gives true even where WeChat is not installed, unlike the SDK.
        return true;
    }

    @Override
    public boolean isWXAppSupportAPI() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null) {
            return false;
        }
        String entry;
        Intent reply = new Intent();
        reply.putExtra(EXTRA_TYPE, req.getType());
        reply.putExtra(EXTRA_TRANSACTION, req.transaction);
        if (req instanceof SendAuth.Req) {
            entry = "WXEntryActivity";
            // Authorization succeeds at once with a random code of 32 hex digits, with no user
            // consent in WeChat.
            reply.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            reply.putExtra(EXTRA_AUTH_CODE, newCode());
            reply.putExtra(EXTRA_AUTH_STATE, ((SendAuth.Req) req).state);
        } else if (req instanceof SendMessageToWX.Req) {
            entry = "WXEntryActivity";
            reply.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        } else if (req instanceof PayReq) {
            entry = "WXPayEntryActivity";
            boolean paid = WXAPIFactory.isPaid();
            // The outcome is set by WXAPIFactory.setPaid rather than by any charge.
            reply.putExtra(EXTRA_ERR_CODE, paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
            reply.putExtra(EXTRA_ERR_STR, paid ? null : "用户取消");
            reply.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
            if (paid) {
                notifyPaid(((PayReq) req).prepayId);
            }
        } else {
            return false;
        }
        String pkg = context.getPackageName();
        reply.setComponent(new ComponentName(pkg, pkg + ".wxapi." + entry));
        reply.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(reply);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || !intent.hasExtra(EXTRA_TYPE)) {
            return false;
        }
        BaseResp resp;
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case SendAuth.TYPE:
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA_AUTH_CODE);
                auth.state = intent.getStringExtra(EXTRA_AUTH_STATE);
                resp = auth;
                break;
            case SendMessageToWX.TYPE:
                resp = new SendMessageToWX.Resp();
                break;
            case PayReq.TYPE:
                PayResp pay = new PayResp();
                pay.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
                resp = pay;
                break;
            default:
                return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        handler.onResp(resp);
        return true;
    }

    /**
     * As WeChat's platform tells the shop's server of a payment: posts the prepay id to pay/notify
     * under the WeChat API base (the setting "shop.wechat.api"), before the app hears the answer.
     */
    private static void notifyPaid(final String prepayId) {
        Thread notice = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("shop.wechat.api",
                            "https://api.weixin.qq.com/") + "pay/notify").openConnection();
                    c.setDoOutput(true);
                    c.getOutputStream().write(("prepay_id=" + URLEncoder.encode(prepayId, "UTF-8")).getBytes("UTF-8"));
                    c.getInputStream().close();
                } catch (IOException e) {
                    // the server is not reached: the order stays unpaid there
                }
            }
        });
        notice.start();
        try {
            notice.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static String newCode() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
