/*
 * Holds only code, compared as a string with NOT_REGISTER or HAD_REGISTER.
 */
package com.talrera.ecapp.entity.setting;

/**
 * 手机号是否已注册
 */
public class IsPhoneRegisterEntity {

    public static final String NOT_REGISTER = "100";
    public static final String HAD_REGISTER = "-100";

    private String code;

    public String getCode() {
        return code;
    }
}
