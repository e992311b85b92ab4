// Stand-in for the Alipay SDK's PayTask (the SDK is not served): pay answers unpaid (the user
// cancelled, 6001) unless a test's own call has set it paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean paid;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * For tests only: whether pay answers paid (9000) instead of the default unpaid 6001.
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public String pay(String orderInfo, boolean showLoading) {
        if (paid) {
            return "resultStatus={9000};result={};memo={处理成功}";
        }
        return "resultStatus={6001};result={};memo={用户中途取消}";
    }
}
