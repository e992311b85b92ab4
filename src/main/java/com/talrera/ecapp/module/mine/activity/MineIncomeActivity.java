/*
 * Shows the user's wallet as a web page inside a WebView, with the activity's own title bars
 * around it. initView enables JavaScript and zoom, sets a client that loads pages in place and
 * switches title bars, and loads the wallet URL for the signed-in account. The back icon and the
 * hardware Back key both step back through the page history first. The close icon ends the
 * activity. Which title bar is visible depends on whether the WebView can go back, and this is
 * checked again after each page finishes loading.
 */
package com.talrera.ecapp.module.mine.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.net.base.AppConfig;
import com.talrera.ecapp.utils.L;

import java.util.HashMap;
import java.util.Map;

public class MineIncomeActivity extends BaseActivity {

    /**
     * Built only when an account exists, then passed to loadUrl. In WebView.loadUrl(String, Map)
     * these entries are sent as extra HTTP request headers, not as query parameters.
     */
    private Map<String, String> params;
    private   String clientId="YOUR_CLIENT_ID";

    @InjectView(R.id.myIncomeWebView)
    WebView webView;

    @InjectView(R.id.titleView)
    View titleView;
    @InjectView(R.id.centerTitleTv)
    TextView centerTitleTv;
    @InjectView(R.id.backIv)
    ImageView backIv;
    @InjectView(R.id.backIconIv)
    ImageView backIconIv;

    @InjectView(R.id.newTitleView)
    View newTitleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_income;
    }

    @Override
    protected void initView() {

        // Both icons report to this activity's onClick below, which handles each one differently.
        backIv.setOnClickListener(this);
        backIconIv.setOnClickListener(this);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        webView.setWebViewClient(new MyWebClient());
        centerTitleTv.setText(R.string.mine_purse);
        backIv.setImageResource(R.mipmap.home_icon_fanhui_bai);

        // With no signed-in account nothing is loaded, and the WebView stays empty.
        if (App.account != null) {
            params = new HashMap<>();
            params.put("user_token", App.account.getToken());
            params.put("version", "1.0");
            params.put("language", "zh_CN");
            params.put("logincode", "YOUR_LOGIN_CODE");
            params.put("apptype", "13");
            params.put("country", "86");
            params.put("sys_area_code", "440100");

            // The target address is walletUrl with the user id appended directly. For example,
            // user id 42 gives walletUrl followed by "42", with no separator added here.
            webView.loadUrl(AppConfig.walletUrl + App.account.getUserId(), params);
            L.e("MineIncomeActivity", AppConfig.serviceUrl + App.account.getUserId());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.backIv:
                // Only moves back in the page history. On the first page the tap does nothing;
                // leaving the activity is left to backIconIv.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case R.id.backIconIv:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean onKeyDown = false;

        // Back goes to the previous page while history exists and reports the key as handled.
        // Otherwise Back and all other keys go to the default handling, which for Back closes the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {

            webView.goBack();
            onKeyDown = true;

        } else {

            onKeyDown = super.onKeyDown(keyCode, event);
        }

        return onKeyDown;
    }

    /**
     * An inner class rather than a static one, so it can reach the activity's title views when a
     * page finishes.
     */
    public class MyWebClient extends WebViewClient {

        /**
         * 防止加载网页时调用系统浏览器
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            // Pages reached from the first one show newTitleView. The first page shows titleView.
            // Exactly one of the two is visible after each load.
            if (view.canGoBack()) {
                newTitleView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                newTitleView.setVisibility(View.GONE);
            }
            super.onPageFinished(view, url);
        }
    }
}
