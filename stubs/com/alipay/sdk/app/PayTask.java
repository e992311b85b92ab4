// Stand-in for the Alipay SDK's PayTask (the SDK is not served): pay answers unpaid (the user
// cancelled, 6001) unless a test's own call has set it paid (9000); a paid answer is first noticed
// to the notify_url that the server signed into orderInfo, as Alipay's platform does.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
            notifyPaid(orderInfo);
            return "resultStatus={9000};result={};memo={处理成功}";
        }
        return "resultStatus={6001};result={};memo={用户中途取消}";
    }

    /** Posts out_trade_no and trade_status TRADE_SUCCESS to the order's notify_url. */
    private static void notifyPaid(String orderInfo) {
        String url = field(orderInfo, "notify_url");
        if (url.isEmpty()) {
            return;
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("out_trade_no=" + URLEncoder.encode(field(orderInfo, "out_trade_no"), "UTF-8")
                    + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
            c.getInputStream().close();
        } catch (IOException e) {
            // the server is not reached: the order stays unpaid there
        }
    }

    /** A key="value" field of orderInfo, "" when absent. */
    private static String field(String orderInfo, String key) {
        Matcher m = Pattern.compile("(?:^|&)" + key + "=\"([^\"]*)\"").matcher(orderInfo);
        return m.find() ? m.group(1) : "";
    }
}
