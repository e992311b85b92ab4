/*
 * Receives WeChat SDK callbacks for login authorization and sharing. On creation the activity
 * builds the SDK API object, registers the app id and hands the launching intent to the SDK, which
 * calls back onResp; onNewIntent does the same when the activity is reused. An authorization
 * response is forwarded as a package-local broadcast carrying the code and error code. Any other
 * response type is turned into a ShareRespond and posted on EventBus. The activity finishes after
 * every response it handles.
 */
package com.dj.shop360.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talrera.ecapp.entity.event.Events;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.login.RegisterByWechatActivity;
import com.talrera.ecapp.share.ShareRespond;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述: 微信登录，分享回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having run
     * first.
     */
    private IWXAPI wxApi;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, App.wechatAppId, false);
        wxApi.registerApp(App.wechatAppId);
        // handleIntent parses the intent and calls back onReq or onResp on this activity.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return the newest callback
        // rather than the launching one.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests sent from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Built for every response, but it is only posted in the non-auth branch.
        ShareRespond shareRespond = new ShareRespond();
        shareRespond.setEventId(Events.WECHAT_SHARE_RESPONSE);
        switch (baseResp.getType()) {
            case 1:
                // Type 1 is handled as an authorization reply, so the cast assumes such responses
                // are SendAuth.Resp.
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                String code = resp.code;
                int errorCode = resp.errCode;
                Intent intent = new Intent(RegisterByWechatActivity.ACTION_WECHAT_AUTH_SUCCESS);
                // Limits the broadcast to receivers inside this app's own package.
                intent.setPackage(getPackageName());
                // The extra keys "code" and "errcode" must match what the receiver reads.
                intent.putExtra("code", code);
                intent.putExtra("errcode", errorCode);
                sendBroadcast(intent);
                break;
            default:
                // Maps the SDK error code to share result codes: OK gives 1, user cancel 2, auth
                // denied 4, and anything else 5.
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        shareRespond.code = 1;//分享成功
                        shareRespond.msg = baseResp.errStr;
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        shareRespond.code = 2;//分享取消
                        shareRespond.msg = baseResp.errStr;
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        shareRespond.code = 4;//权限被拒
                        shareRespond.msg = baseResp.errStr;
                        break;
                    default:
                        shareRespond.code = 5;//分享错误
                        shareRespond.msg = baseResp.errStr;
                        break;
                }
                EventBus.getDefault().post(shareRespond);
                break;
        }
        // Runs after both branches, so the activity is never left open once a response arrives.
        finish();
    }


}
