/*
 * Checks that WeChat is installed and supports the SDK API, using an IWXAPI created with
 * App.wechatAppId. When either check fails it shows a short toast as a side effect and returns
 * false.
 */
package com.talrera.ecapp.utils;

import android.content.Context;
import android.widget.Toast;

import com.talrera.ecapp.module.base.App;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatUtils {
    public static boolean isWXAppInstalledAndSupported(Context context) {
        boolean result = false;
        IWXAPI api = WXAPIFactory.createWXAPI(context, App.wechatAppId);
        // An installed WeChat that fails isWXAppSupportAPI also ends up in the else branch and
        // shows the same toast.
        if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
            result = true;
        } else {
            Toast.makeText(context, "微信未安装", Toast.LENGTH_SHORT).show();
        }
        return result;
    }

}
