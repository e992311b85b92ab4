/*
 * Turns a BaseSendEntity into form parameters for login urls. buildParams compares the url with
 * the LoginUrl fields, calls the matching builder, then logs the result before returning it. Each
 * builder creates params for the url and copies only the entity fields its endpoint needs,
 * skipping them all when the entity is null. None of these builders add headers or a body, so
 * these requests carry the url and form params only.
 */
package com.talrera.ecapp.net.login;

import android.text.TextUtils;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.base.BaseParams;
import com.talrera.lib.http.TalreraRequestParams;

/**
 * 登录模块参数拼接
 */
public class LoginParams extends BaseParams {

    public LoginParams(BaseSendEntity entity) {
        super(entity);
    }

    /**
     * A url that matches no LoginUrl field leaves params null, and null is both logged and
     * returned; LoginUrl.shopBindUrl, for example, reaches buildShopBindParams.
     */
    @Override
    public TalreraRequestParams buildParams(String url) {
        TalreraRequestParams params = null;
        if (LoginUrl.sendRegisterCodeUrl.equals(url)) {
            params = buildSendRegisterCodeParams(url);
        } else if (LoginUrl.registerFinishUrl.equals(url)) {
            params = buildRegisterFinishParams(url);
        } else if (LoginUrl.launchAdUrl.equals(url)) {
            params = buildLaunchAdParams(url);
        } else if (LoginUrl.indexAdUrl.equals(url)) {
            params = buildIndexAdParams(url);
        } else if (LoginUrl.shopLoginUrl.equals(url)) {
            params = buildShopLoginParams(url);
        } else if (LoginUrl.thirdLoginUrl.equals(url)) {
            params = buildThirdLoginParams(url);
        } else if (LoginUrl.pushBindUrl.equals(url)) {
            params = buildPushBindParams(url);
        } else if (LoginUrl.pushUnbindUrl.equals(url)) {
            params = buildPushUnbindParams(url);
        } else if (LoginUrl.shopIdValidUrl.equals(url)) {
            params = buildShopIdValidParams(url);
        } else if (LoginUrl.shopBindUrl.equals(url)) {
            params = buildShopBindParams(url);
        } else if (LoginUrl.dbuyUserLoginUrl.equals(url)) {
            params = buildDbuyUserLoginParams(url);
        }else if (LoginUrl.dbuyBindMobUrl.equals(url)) {
            params = buildDbuyBindMobParams(url);
        }else if (LoginUrl.dbuyBindMobConfirmUrl.equals(url)) {
            params = buildDbuyBindMobConfirmParams(url);
        }
        logParams("SaleParams send:", params);
        return params;
    }

    /**
     * is_login is optional: a null or empty value is left out, since TextUtils.isEmpty treats both
     * alike, while mobile and areacode are always put.
     */
    private TalreraRequestParams buildSendRegisterCodeParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);
        if (entity != null) {
            params.putParam("mobile", entity.mobile);
            params.putParam("areacode", entity.areacode);
            if (!TextUtils.isEmpty(entity.is_login)) {
                params.putParam("is_login", entity.is_login);
            }
        }
        return params;
    }

    /**
     * Sends the device fields and we_open_id unconditionally; third_type and third_info go only
     * when non-empty, so a plain mobile sign-up omits them.
     */
    private TalreraRequestParams buildRegisterFinishParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);
        if (entity != null) {
            params.putParam("type", entity.type);
            params.putParam("mobile", entity.mobile);
            params.putParam("verify_code", entity.verify_code);
            params.putParam("areacode", entity.areacode);
            params.putParam("device_id", entity.device_id);
            params.putParam("device_type", entity.device_type);
            params.putParam("we_open_id", entity.we_open_id);
            if (!TextUtils.isEmpty(entity.third_type)) {
                params.putParam("third_type", entity.third_type);
            }
            if (!TextUtils.isEmpty(entity.third_info)) {
                params.putParam("third_info", entity.third_info);
            }
        }
        return params;
    }

    /**
     * Sends userName and password as form params, not as a JSON body as the wallet dbuy login
     * does.
     */
    private TalreraRequestParams buildShopLoginParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);
        if (entity != null) {
            params.putParam("userName", entity.userName);
            params.putParam("password", entity.password);
        }
        return params;
    }

    /**
     * Both ad builders send only the url and read no entity field.
     */
    private TalreraRequestParams buildLaunchAdParams(String url) {
        return new TalreraRequestParams(url);
    }

    private TalreraRequestParams buildIndexAdParams(String url) {
        return new TalreraRequestParams(url);
    }

    /**
     * Passes type and value through exactly as the entity holds them.
     */
    private TalreraRequestParams buildThirdLoginParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);
        if (entity != null) {
            params.putParam("type", entity.type);
            params.putParam("value", entity.value);
        }
        return params;
    }

    /**
     * Push bind sends app_type, app_id and user_id, while the unbind request below needs only
     * user_id.
     */
    private TalreraRequestParams buildPushBindParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);
        if (entity != null) {
            params.putParam("app_type", entity.app_type);
            params.putParam("app_id", entity.app_id);
            params.putParam("user_id", entity.user_id);
        }
        return params;
    }

    private TalreraRequestParams buildPushUnbindParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);
        if (entity != null) {
            params.putParam("user_id", entity.user_id);
        }
        return params;
    }

    /**
     * The shop id check sends only shop_id, while the shop bind below pairs it with user_id.
     */
    private TalreraRequestParams buildShopIdValidParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);
        if (entity != null) {
            params.putParam("shop_id", entity.shop_id);
        }
        return params;
    }

    private TalreraRequestParams buildShopBindParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);
        if (entity != null) {
            params.putParam("user_id", entity.user_id);
            params.putParam("shop_id", entity.shop_id);
        }
        return params;
    }

    /**
     * The entity's token goes out under the key user_token; no, user_token and create_time are the
     * same three values that LoginDbuyEntity.LoginDbuyInfo holds.
     */
    private TalreraRequestParams buildDbuyUserLoginParams(String url){
        TalreraRequestParams params = new TalreraRequestParams(url);
        if (entity != null) {
            params.putParam("no", entity.no);
            params.putParam("user_token", entity.token);
            params.putParam("create_time", entity.create_time);
        }
        return params;
    }

    /**
     * Repeats the dbuy login trio of no, user_token and create_time alongside mobile, verify code
     * and area code.
     */
    private TalreraRequestParams buildDbuyBindMobParams(String url){
        TalreraRequestParams params = new TalreraRequestParams(url);
        if (entity != null) {
            params.putParam("mobile", entity.mobile);
            params.putParam("verify_code", entity.verify_code);
            params.putParam("no", entity.no);
            params.putParam("user_token", entity.token);
            params.putParam("areacode", entity.areacode);
            params.putParam("create_time", entity.create_time);
        }
        return params;
    }

    /**
     * The confirm step adds shop_id and note_token to the bind fields but leaves out areacode.
     */
    private TalreraRequestParams buildDbuyBindMobConfirmParams(String url){
        TalreraRequestParams params = new TalreraRequestParams(url);
        if (entity != null) {
            params.putParam("mobile", entity.mobile);
            params.putParam("verify_code", entity.verify_code);
            params.putParam("no", entity.no);
            params.putParam("user_token", entity.token);
            params.putParam("shop_id", entity.shop_id);
            params.putParam("note_token", entity.note_token);
            params.putParam("create_time", entity.create_time);
        }
        return params;
    }
}
