/*
 * Sends wallet module requests through the BaseApi instance from Singlton, always in post mode,
 * with WalletParams built from the caller's entity turning it into the request for the chosen url.
 */
package com.talrera.ecapp.net.income;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.base.BaseApi;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;

/**
 * 钱包模块
 */
public class WalletApi {

    private int apiType;

    public WalletApi() {
        apiType = BaseApi.modePost;
    }

    /**
     * 登录dbuy
     */
    public void requestDbuyLogin(BaseSendEntity entity, Class clz,
            OnResultListener listener) {

        Singlton.getInstance(BaseApi.class)
                .sendWithMode(110, apiType, WalletUrl.dbuyLoginUrl, clz, new WalletParams(entity),
                        listener);
    }
}
