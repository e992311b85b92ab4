/*
 * Lazily created singleton whose one other method, private weChatPay, calls WeChatPay.sendPayReq
 * with no arguments.
 */
package com.talrera.ecapp.share;

import com.talrera.ecapp.pay.WeChatPay;

public class MyPayManager {
    public static MyPayManager mPayManager;

    public static MyPayManager getInstance() {
        if (mPayManager == null) {
            synchronized (MyPayManager.class) {
                if (mPayManager == null) {
                    mPayManager = new MyPayManager();
                }
            }
        }
        return mPayManager;
    }

    /**
     * Depends on WeChatPay.initParams having run, since sendPayReq uses that instance's stored
     * context and API.
     */
    private void weChatPay() {
        WeChatPay.getInstance().sendPayReq();
    }

}
