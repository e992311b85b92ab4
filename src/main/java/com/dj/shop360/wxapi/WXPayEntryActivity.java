/*
 * Receives WeChat SDK payment callbacks and turns them into EventBus events. Setup mirrors the
 * login entry activity: create the API, register the app id and pass each incoming intent to
 * handleIntent. onResp maps the result to a PayResponse code, posts it, then closes the activity.
 */
package com.dj.shop360.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talrera.ecapp.entity.event.BaseEvent;
import com.talrera.ecapp.entity.event.Events;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.pay.PayResponse;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the two-argument createWXAPI, unlike the login entry activity, which passes false
        // as a third argument.
        wxApi = WXAPIFactory.createWXAPI(this, App.wechatAppId);
        wxApi.registerApp(App.wechatAppId);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        PayResponse response = new PayResponse();
        response.setEventId(Events.WECHAT_PAY_RESPONSE);
        // Result codes: success gives 1, user cancel gives 2, and any other error code gives 3.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //支付成功
                response.setCode(1);
                // On success, a separate PAY_SUCCESS event is posted before the PayResponse, so
                // subscribers to either event hear about it.
                BaseEvent baseEvent = new BaseEvent();
                baseEvent.setEventId(Events.PAY_SUCCESS);
                EventBus.getDefault().post(baseEvent);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //支付取消
                response.setCode(2);
                break;
            default:
                //支付失败
                response.setCode(3);
                break;
        }
        // Posted for every outcome, including cancel and failure.
        EventBus.getDefault().post(response);
        finish();
    }


}
