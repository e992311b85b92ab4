// Stand-in for the WeChat SDK's factory (the SDK is not served): it gives an IWXAPI that acts as
// an installed WeChat app supporting the API, answering each request by starting the app's
// wxapi entry activity with the reply in its extras.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

    private static volatile boolean paid;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXAPIStandIn(context, appId);
    }

    /**
     * For tests only: whether a payment request is answered as paid (ERR_OK) instead of the
     * default unpaid answer (the user cancelled, ERR_USER_CANCEL).
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    static boolean isPaid() {
        return paid;
    }
}
