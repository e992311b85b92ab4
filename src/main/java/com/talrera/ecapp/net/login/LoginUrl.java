/*
 * Holds the login module addresses, each built once at class load from BaseUrl.getApiUrl() plus an
 * app/ path ending in .htm, so a base changed after loading is not picked up.
 * LoginParams.buildParams routes requests by comparing against these exact strings.
 */
package com.talrera.ecapp.net.login;

import com.talrera.ecapp.net.base.BaseUrl;

/**
 * 登录模块URL地址
 */
public class LoginUrl {

    /* 闪屏页广告位图片 */
    public static String launchAdUrl = BaseUrl.getApiUrl() + "app/launch_ad.htm";
    /* 首页头部广告位图片 */
    public static String indexAdUrl = BaseUrl.getApiUrl() + "app/index_ad.htm";
    /* 获取注册或者登陆验证码 */
    public static String sendRegisterCodeUrl = BaseUrl.getApiUrl() + "app/send_register_code.htm";
    /* 完成注册 */
    public static String registerFinishUrl = BaseUrl.getApiUrl() + "app/register_finish.htm";
    /* 商城用户登录 */
    public static String shopLoginUrl = BaseUrl.getApiUrl() + "app/iskyshop_user_login.htm";
    /* 第三方登陆 */
    public static String thirdLoginUrl = BaseUrl.getApiUrl() + "app/app_third_login.htm";

    /* 绑定推送服务id */
    public static String pushBindUrl = BaseUrl.getApiUrl() + "app/push_bind.htm";
    /* 解绑推送服务id */
    public static String pushUnbindUrl = BaseUrl.getApiUrl() + "app/push_unbind.htm";
    /* 确认是否是商铺id标识 */
    public static String shopIdValidUrl = BaseUrl.getApiUrl() + "app/shopid_valid.htm";
    /* 绑定商铺id标识 */
    public static String shopBindUrl = BaseUrl.getApiUrl() + "app/shop_bind_shop.htm";
    /* 登录 */
    public static String dbuyUserLoginUrl= BaseUrl.getApiUrl() + "app/dbuy_user_login.htm";
    /**
     * The dbuy bind mobile and confirm addresses follow the same pattern as the dbuy login above
     * and are used by the two bind calls in LoginApi.
     */
    public static String dbuyBindMobUrl= BaseUrl.getApiUrl() + "app/dbuy_bind_mob.htm";
    public static String dbuyBindMobConfirmUrl= BaseUrl.getApiUrl() + "app/dbuy_bind_mob_confirm.htm";
}
