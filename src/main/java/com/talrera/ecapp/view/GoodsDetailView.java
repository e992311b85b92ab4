/*
 * Shows three tab labels above one WebView; picking a tab loads that tab's URL into the same
 * WebView. setWebUrl must supply the URL list first, and its entries 0, 1 and 2 belong to the
 * three tabs in that order. curPosition is the shared state: each click method sets it, shows one
 * red underline and then calls resetTextColor, which colours only the matching label. User taps go
 * through onClick, which reports the new position to the listener, while setClickStatus switches
 * tabs from code without calling the listener.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dj.shop360.R;

import java.util.List;

public class GoodsDetailView extends LinearLayout implements View.OnClickListener{

    private Context mContext;

    private TextView goodsDetailIntroductionTv; //商品详情介绍
    private TextView ruleParamsTv;  //规则参数
    private TextView needKnowTv;  //购买需知
    private WebView goodsDetailIntroductionWv;

    private View redLine1;
    private View redLine2;
    private View redLine3;
    private OnClickPositionListener listener;
    /**
     * The click methods keep this in 0..2, but setClickStatus can store any value.
     */
    private int curPosition = 0; //当前的position

    private int themeColorRed;
    private int defaultColor;

    /**
     * Indexed by tab position and null until setWebUrl runs, so any tab switch before then throws
     * a NullPointerException.
     */
    private List<String> urls;

    public GoodsDetailView(Context context) {
        this(context,null);
    }

    public GoodsDetailView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GoodsDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();

        // initView does not read these colours, but resetTextColor does, so they must be loaded
        // before any tab switch.
        themeColorRed = mContext.getResources().getColor(R.color.main_theme_red);
        defaultColor = mContext.getResources().getColor(R.color.c_87898B);
    }

    public void initView(){
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_goods_detail,this);
        goodsDetailIntroductionTv = rootView.findViewById(R.id.goodsDetailIntroductionTv);ruleParamsTv = rootView.findViewById(R.id.ruleParamsTv);
        needKnowTv = rootView.findViewById(R.id.needKnowTv);
        goodsDetailIntroductionWv = rootView.findViewById(R.id.goodsDetailIntroductionWv);

        redLine1 = rootView.findViewById(R.id.redLine1);
        redLine2 = rootView.findViewById(R.id.redLine2);
        redLine3 = rootView.findViewById(R.id.redLine3);

        goodsDetailIntroductionTv.setOnClickListener(this);
        ruleParamsTv.setOnClickListener(this);
        needKnowTv.setOnClickListener(this);

        setWebViewSetting(goodsDetailIntroductionWv);

    }

    /**
     * Wide viewport plus overview mode scale the page out to the full screen width, SINGLE_COLUMN
     * reflows content to fit, and zoom stays available.
     */
    private void setWebViewSetting(WebView webView) {
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setDisplayZoomControls(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局

        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setAppCacheEnabled(true);

        mWebSettings.setDomStorageEnabled(true);// 开启 DOM storage API 功能

        try {
            // setMixedContentMode exists from API 21; compatibility mode lets an HTTPS page load
            // some HTTP content. Any exception here is only logged, and the default mode stays.
            if (Build.VERSION.SDK_INT >= 21) {
                mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Stores the list itself and shows entry 0, but does not change curPosition, the underlines or
     * the colours. Tabs 1 and 2 need at least three entries, otherwise get throws
     * IndexOutOfBoundsException.
     */
    public void setWebUrl(List<String> webUrls){
        urls = webUrls;
        goodsDetailIntroductionWv.loadUrl(webUrls.get(0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.goodsDetailIntroductionTv:
                clickDetailIntroduction();
                break;
            case R.id.ruleParamsTv:
                clickRuleParams();
                break;
            case R.id.needKnowTv:
                clickNeedKnow();
                break;
        }

        // The listener runs after the switch, so it receives the new position; for example,
        // tapping ruleParamsTv reports 1.
        if (listener != null){
            listener.onClickPosition(curPosition);
        }
    }

    private void clickNeedKnow() {
        goodsDetailIntroductionWv.loadUrl(urls.get(2));
        curPosition = 2;

        redLine1.setVisibility(View.GONE);
        redLine2.setVisibility(View.GONE);
        redLine3.setVisibility(View.VISIBLE);
        resetTextColor();
    }

    private void clickRuleParams() {
        goodsDetailIntroductionWv.loadUrl(urls.get(1));
        curPosition = 1;

        redLine1.setVisibility(View.GONE);
        redLine2.setVisibility(View.VISIBLE);
        redLine3.setVisibility(View.GONE);
        resetTextColor();
    }

    private void clickDetailIntroduction() {
        goodsDetailIntroductionWv.loadUrl(urls.get(0));
        goodsDetailIntroductionTv.setTextColor(themeColorRed);
        curPosition = 0;

        redLine1.setVisibility(View.VISIBLE);
        redLine2.setVisibility(View.GONE);
        redLine3.setVisibility(View.GONE);
        resetTextColor();
    }

    /**
     * Switches tabs without calling the listener. A value other than 0, 1 or 2 is still stored,
     * but it changes no tab, line or colour; a later resetTextColor would then leave all three
     * labels in the default colour.
     */
    public void setClickStatus(int position){
        curPosition = position;
        if (curPosition ==0){
            clickDetailIntroduction();
        }else if (curPosition ==1){
            clickRuleParams();
        }else if (curPosition ==2){
            clickNeedKnow();
        }
    }

    /**
     * All labels go back to the default colour first, so only the label at curPosition ends up
     * red; callers must update curPosition before calling this, as the click methods do.
     */
    public void resetTextColor(){
        goodsDetailIntroductionTv.setTextColor(defaultColor);
        ruleParamsTv.setTextColor(defaultColor);
        needKnowTv.setTextColor(defaultColor);
        switch (curPosition){
            case 0:
                goodsDetailIntroductionTv.setTextColor(themeColorRed);
                break;
            case 1:
                ruleParamsTv.setTextColor(themeColorRed);
                break;
            case 2:
                needKnowTv.setTextColor(themeColorRed);
                break;
        }
    }

    public void setOnClickPositionListener(OnClickPositionListener l){
        listener = l;
    }

    public interface OnClickPositionListener{
        void onClickPosition(int position);
    }
}
