/*
 * Holds the reply's code, which equals BIND_SUCCESS, "100", on success.
 */
package com.talrera.ecapp.entity.setting;

/**
 * 绑定微信返回
 */
public class BindWeChatEntity {

    public static final String BIND_SUCCESS = "100";

    private String code;

    public String getCode() {
        return code;
    }
}
