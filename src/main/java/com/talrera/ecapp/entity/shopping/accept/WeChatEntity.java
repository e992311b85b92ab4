/*
 * Read-only holder of the strings a WeChat pay order reply carries: a message plus the partner id,
 * prepay id, nonce, timestamp, package value and signature. With no setters, each field stays null
 * unless the reply fills it.
 */
package com.talrera.ecapp.entity.shopping.accept;

/**
 * 微信支付下单返回
 */
public class WeChatEntity {

    private String msg;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String packageValue;
    private String sign;

    public String getMsg() {
        return msg;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
