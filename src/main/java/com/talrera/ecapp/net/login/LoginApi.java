/*
 * Sends login module requests through the BaseApi instance from Singlton. Each method pairs one
 * LoginUrl address with a LoginParams built from the caller's entity, the response class clz and
 * the listener. LoginParams then picks its builder by that url, so the url passed here decides
 * which entity fields go out.
 */
package com.talrera.ecapp.net.login;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.base.BaseApi;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;

public class LoginApi {

    private int apiType;

    /**
     * apiType is set only here, so every request from this class, the dbuy ones included, goes out
     * in get mode, while WalletApi uses post.
     */
    public LoginApi() {
        apiType = BaseApi.modeGet;
    }

    /**
     * 广告位图片接口
     */
    public void requestLaunchAd(BaseSendEntity entity, Class clz,
            OnResultListener listener) {
        // send takes the mode, url, response class, params and listener; a new LoginParams is
        // built for each call around the entity given.
        Singlton.getInstance(BaseApi.class)
                .send(apiType, LoginUrl.launchAdUrl, clz, new LoginParams(entity), listener);
    }

    /**
     * 获取注册或者登陆验证码接口
     */
    public void requestRegisterCode(BaseSendEntity entity, Class clz,
            OnResultListener listener) {
        Singlton.getInstance(BaseApi.class)
                .send(apiType, LoginUrl.sendRegisterCodeUrl, clz, new LoginParams(entity), listener);
    }

    /**
     * 完成注册接口
     */
    public void requestRegisterFinish(BaseSendEntity entity, Class clz,
            OnResultListener listener) {
        Singlton.getInstance(BaseApi.class)
                .send(apiType, LoginUrl.registerFinishUrl, clz, new LoginParams(entity), listener);
    }

    /**
     * 绑定推送服务id接口
     */
    public void requestPushBind(BaseSendEntity entity, Class clz,
            OnResultListener listener) {
        Singlton.getInstance(BaseApi.class)
                .send(apiType, LoginUrl.pushBindUrl, clz, new LoginParams(entity), listener);
    }

    /**
     * 解绑推送服务id接口
     */
    public void requestPushUnbind(BaseSendEntity entity, Class clz,
            OnResultListener listener) {
        Singlton.getInstance(BaseApi.class)
                .send(apiType, LoginUrl.pushUnbindUrl, clz, new LoginParams(entity), listener);
    }

    /**
     * 确认是否是商铺id标识接口
     */
    public void requestShopIdValid(BaseSendEntity entity, Class clz,
            OnResultListener listener) {
        Singlton.getInstance(BaseApi.class)
                .send(apiType, LoginUrl.shopIdValidUrl, clz, new LoginParams(entity), listener);
    }

    /**
     * 绑定商铺id标识接口
     */
    public void requestShopBind(BaseSendEntity entity, Class clz,
            OnResultListener listener) {
        // Same shape as the calls above; only the url differs, and that url is what makes
        // LoginParams use the shop bind builder.
        Singlton.getInstance(BaseApi.class).send(apiType, LoginUrl.shopBindUrl, clz, new LoginParams(entity), listener);
    }

    /**
     * 用户直接登录
     */
    public void requestDbuyUserLogin(BaseSendEntity entity, Class clz,
                                 OnResultListener listener) {
        // The dbuy calls switch to sendWithMode, which takes one more leading integer: this call
        // passes 150 and the two bind calls below pass 151 and 152.
        Singlton.getInstance(BaseApi.class).sendWithMode(150, apiType, LoginUrl.dbuyUserLoginUrl, clz,
                new LoginParams(entity), listener);
    }

    /**
     * 用户绑定手机号码
     */
    public void requestDbuyBindMobile(BaseSendEntity entity, Class clz,
                                 OnResultListener listener) {
        Singlton.getInstance(BaseApi.class).sendWithMode(151, apiType, LoginUrl.dbuyBindMobUrl, clz,
                new LoginParams(entity), listener);
    }

    /**
     * 确认绑定手机号码
     */
    public void requestDbuyBindMobileConfirm(BaseSendEntity entity, Class clz,
                                 OnResultListener listener) {
        Singlton.getInstance(BaseApi.class).sendWithMode(152, apiType, LoginUrl.dbuyBindMobConfirmUrl, clz,
                new LoginParams(entity), listener);
    }
}
