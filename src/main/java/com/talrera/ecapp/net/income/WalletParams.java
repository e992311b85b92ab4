/*
 * Turns a BaseSendEntity into requests for wallet urls. buildParams compares the url with the
 * WalletUrl fields and calls the matching builder, which fills form params or a JSON body from the
 * entity and then adds a shared set of headers. The verification header is an MD5 over the client
 * secret and the body, so every builder sets its body before it calls addCommonParams. The entity
 * comes from BaseParams through the constructor.
 */
package com.talrera.ecapp.net.income;

import android.os.Build;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.net.base.AppConfig;
import com.talrera.ecapp.net.base.BaseParams;
import com.talrera.ecapp.utils.APPUtils;
import com.talrera.lib.http.TalreraRequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钱包模块参数拼接
 */
public class WalletParams extends BaseParams {

    public WalletParams(BaseSendEntity entity) {
        super(entity);
    }

    /**
     * Matching is by string equality against the current WalletUrl values, and a url that matches
     * none returns null; WalletApi passes WalletUrl.dbuyLoginUrl, which lands in the last branch.
     */
    @Override
    public TalreraRequestParams buildParams(String url) {
        TalreraRequestParams params = null;
        if (WalletUrl.homeUrl.equals(url)) {
            params = buildHomeParams(url);
        } else if (WalletUrl.billDetailUrl.equals(url)) {
            params = buildBillDetailParams(url);
        } else if (WalletUrl.findBankcardsUrl.equals(url)) {
            params = buildFindBankcardsParams(url);
        } else if (WalletUrl.bindBankcardUrl.equals(url)) {
            params = buildBindBankcardParams(url);
        } else if (WalletUrl.delBankcardUrl.equals(url)) {
            params = buildDelBankcardParams(url);
        } else if (WalletUrl.findBanksUrl.equals(url)) {
            params = buildFindBanksParams(url);
        } else if (WalletUrl.findProvincesUrl.equals(url)) {
            params = buildFindProvincesParams(url);
        } else if (WalletUrl.withdrawInfoUrl.equals(url)) {
            params = buildWithdrawInfoParams(url);
        } else if (WalletUrl.withdrawApplyUrl.equals(url)) {
            params = buildWithdrawApplyParams(url);
        } else if (WalletUrl.dbuyLoginUrl.equals(url)) {
            params = buildDbuyLoginParams(url);
        }
        return params;
    }

    /**
     * Sends the user id and token as userid and user_token; with a null entity only the common
     * headers are added.
     */
    private TalreraRequestParams buildHomeParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);
        if (entity != null) {
            params.putParam("userid", entity.user_id);
            params.putParam("user_token", entity.token);
        }
        addCommonParams(params);
        return params;
    }

    /**
     * Adds the bill type and paging fields to the same user pair as the home request, passing
     * page_no and page_size through as the entity holds them.
     */
    private TalreraRequestParams buildBillDetailParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);
        if (entity != null) {
            params.putParam("userid", entity.user_id);
            params.putParam("user_token", entity.token);
            params.putParam("type", entity.wallet_bill_detail_type);
            params.putParam("page_no", entity.page_no);
            params.putParam("page_size", entity.page_size);
        }
        addCommonParams(params);
        return params;
    }

    /**
     * This builder and the bank, province and withdraw builders below add no parameters of their
     * own, so those requests carry just the url and the common headers.
     */
    private TalreraRequestParams buildFindBankcardsParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);
        if (entity != null) {
        }
        addCommonParams(params);
        return params;
    }

    private TalreraRequestParams buildBindBankcardParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);
        if (entity != null) {
        }
        addCommonParams(params);
        return params;
    }

    private TalreraRequestParams buildDelBankcardParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);
        if (entity != null) {
        }
        addCommonParams(params);
        return params;
    }

    private TalreraRequestParams buildFindBanksParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);
        if (entity != null) {
        }
        addCommonParams(params);
        return params;
    }

    private TalreraRequestParams buildFindProvincesParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);
        if (entity != null) {
        }
        addCommonParams(params);
        return params;
    }

    private TalreraRequestParams buildWithdrawInfoParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);
        if (entity != null) {
        }
        addCommonParams(params);
        return params;
    }

    private TalreraRequestParams buildWithdrawApplyParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);
        if (entity != null) {
        }
        addCommonParams(params);
        return params;
    }

    /**
     * Sends the entity's no and password as a JSON string in the body rather than as form params,
     * so the verification header is computed over this JSON.
     */
    private TalreraRequestParams buildDbuyLoginParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);
        if (entity != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("no", entity.no);
                object.put("passwrod", entity.password);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.setBody(object.toString());
        }
        addCommonParams(params);
        return params;
    }

    /**
     * Adds the headers every wallet request carries: client id, signature, account token, fixed
     * language, version and app type values, app version and OS release.
     */
    private void addCommonParams(TalreraRequestParams params) {
        // With client secret S and body B the header is the MD5 of S followed by B, so this must
        // run after setBody or the signature covers the wrong body.
        String verification = APPUtils.getMD5(AppConfig.clientSecret + new String(params.getBody()));
        // Without a logged-in account the token header is sent as an empty string.
        String token = (App.account != null) ? App.account.getToken() : "";

        params.putHeader("appkey", AppConfig.clientId);
        params.putHeader("verification", verification);
        params.putHeader("token", token);
        params.putHeader("language", "zh_CN");
        params.putHeader("version", "1.0");
        params.putHeader("apptype", "14");
        params.putHeader("appversion", App.versionName);
        params.putHeader("appsystem", "android-" + Build.VERSION.RELEASE);

        // Reads entity.no directly, so callers must supply a non-null entity for any wallet url.
        params.putHeader("logincode", entity.no);
    }
}
