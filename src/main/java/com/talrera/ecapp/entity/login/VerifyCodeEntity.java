/*
 * Holds only the reply's ret string, exposed through a getter.
 */
package com.talrera.ecapp.entity.login;

/**
 * 发送验证码返回
 */
public class VerifyCodeEntity {

    private String ret;

    public String getRet() {
        return ret;
    }
}
