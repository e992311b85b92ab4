package com.talrera.ecapp.net.base;

import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraHttp;
import com.talrera.lib.http.TalreraRequestParams;
import com.talrera.lib.http.TalreraResponse;

/**
 * Sends one request of a module: builds its params for the URL, sends them as GET or POST and
 * hands the parsed reply (the raw body when the class is String) to the listener under the
 * request id. A failed request, a null reply or params the module has no builder for go to
 * onResultFail. The listener may be null.
 */
public class BaseApi {

    public static int modeGet = 0;
    public static int modePost = 1;

    /**
     * Sends with request id 0.
     */
    public void send(int mode, String url, Class clz, BaseParams params, OnResultListener listener) {
        sendWithMode(0, mode, url, clz, params, listener);
    }

    public void sendWithMode(final int id, int mode, String url, Class clz, BaseParams baseParams,
                             final OnResultListener listener) {
        TalreraRequestParams params = (baseParams == null) ? null : baseParams.buildParams(url);
        if (params == null) {
            if (listener != null) {
                listener.onResultFail(id, "no params for " + url);
            }
            return;
        }

        CommonResponseListenner<Object> responseListener = new CommonResponseListenner<Object>() {
            @Override
            public void onSucceed(int what, TalreraResponse<Object> response) {
                Object result = response.getResult();
                if (listener == null) {
                    return;
                }
                if (result == null) {
                    listener.onResultFail(what, "empty reply");
                } else {
                    listener.onResultSuccess(what, result);
                }
            }

            @Override
            public void onFailed(int what, Exception exception, int responseCode) {
                if (listener != null) {
                    listener.onResultFail(what, (exception != null) ? exception.getMessage() : "error " + responseCode);
                }
            }
        };

        if (mode == modePost) {
            TalreraHttp.create().post(id, params, clz, responseListener);
        } else {
            TalreraHttp.create().get(id, params, clz, responseListener);
        }
    }
}
