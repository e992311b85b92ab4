/*
 * Holds the wallet module addresses, each built once when the class loads by appending a path to
 * AppConfig.serviceUrl; WalletParams.buildParams routes requests by matching these exact strings.
 */
package com.talrera.ecapp.net.income;

import com.talrera.ecapp.net.base.AppConfig;

/**
 * 钱包模块URL地址
 */
public class WalletUrl {

    /* 我的钱包 */
    public static String homeUrl = AppConfig.serviceUrl + "wallet/home";
    /* 账单明细 */
    public static String billDetailUrl = AppConfig.serviceUrl + "wallet/bill_detail";
    /**
     * The bank card, bank, province and withdraw addresses share the wallet/ prefix, while the
     * dbuy login address below sits under member/.
     */
    public static String findBankcardsUrl = AppConfig.serviceUrl + "wallet/find_bankcards";
    public static String bindBankcardUrl = AppConfig.serviceUrl + "wallet/bind_bankcard";
    public static String delBankcardUrl = AppConfig.serviceUrl + "wallet/del_bankcard";
    public static String findBanksUrl = AppConfig.serviceUrl + "wallet/find_banks";
    public static String findProvincesUrl = AppConfig.serviceUrl + "wallet/find_proinces";
    public static String withdrawInfoUrl = AppConfig.serviceUrl + "wallet/withdraw_info";
    public static String withdrawApplyUrl = AppConfig.serviceUrl + "wallet/withdraw_apply";
    /* dbuy登录 */
    public static String dbuyLoginUrl = AppConfig.serviceUrl + "member/dbuy_login";
}
