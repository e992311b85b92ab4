package com.talrera.ecapp.net.base;

/**
 * Server addresses and client keys. The API base is taken from the system property
 * "shop.api.base" (ending in "/"), serviceUrl and walletUrl are built on it when it is set; the
 * WeChat API base comes from "shop.wechat.api". Unset, the app's own hosts are used.
 */
public class AppConfig {

    public static final String API_BASE_KEY = "shop.api.base";
    public static final String WECHAT_API_KEY = "shop.wechat.api";

    public static final String DEFAULT_API_URL = "https://api.shop.example/";
    public static final String DEFAULT_SERVICE_URL = "https://www.api-center.example/oppf/service/mall/";
    public static final String DEFAULT_WALLET_URL = "https://service.shop.example/oppf/view/mall/wallet?userid=";
    public static final String DEFAULT_WECHAT_API_URL = "https://api.weixin.qq.com/";

    public static String appKey;
    public static int envCode;
    public static String clientId;
    public static String clientSecret;

    /* 接口根地址, ending in "/" */
    public static String apiUrl;
    /* wallet/* 与 member/dbuy_login 的根地址 */
    public static String serviceUrl;
    /* 钱包页面, userId is appended */
    public static String walletUrl;
    /* 微信接口根地址 */
    public static String weChatApiUrl;

    static {
        selectEnvironment();
    }

    public static void selectEnvironment() {
        String base = System.getProperty(API_BASE_KEY);
        if (base == null || base.length() == 0) {
            apiUrl = DEFAULT_API_URL;
            serviceUrl = DEFAULT_SERVICE_URL;
            walletUrl = DEFAULT_WALLET_URL;
        } else {
            apiUrl = base;
            serviceUrl = base + "oppf/service/mall/";
            walletUrl = base + "oppf/view/mall/wallet?userid=";
        }
        weChatApiUrl = System.getProperty(WECHAT_API_KEY, DEFAULT_WECHAT_API_URL);

        appKey = "";
        envCode = 0;
        clientId = "";
        clientSecret = "";
    }
}
