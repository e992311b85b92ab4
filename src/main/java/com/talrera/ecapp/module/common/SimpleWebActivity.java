package com.talrera.ecapp.module.common;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.BaseActivity;

/**
 * Shows one web page: the URL from EXTRA_URL under the title from EXTRA_TITLE. Links followed in
 * the page stay in this screen.
 */
public class SimpleWebActivity extends BaseActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_web;
    }

    @Override
    protected void initView() {
        setTitleVisible(true);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        setCenterTitle(intent.getStringExtra(EXTRA_TITLE));
        String url = intent.getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
