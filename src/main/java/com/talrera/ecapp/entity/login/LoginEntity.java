/*
 * Holds the auto-login reply: a status code, token, user id, name, verify, mobile and password,
 * all read-only strings. Success means code equals LOGIN_SUCCESS, compared as text.
 */
package com.talrera.ecapp.entity.login;

/**
 * 自动登录返回
 */
public class LoginEntity {

    /**
     * A string, not an int, because code is a string field.
     */
    public static final String LOGIN_SUCCESS = "100";

    private String code;
    private String token;
    private String user_id;
    private String userName;
    private String verify;
    private String mobile;
    private String password;

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUserName() {
        return userName;
    }

    public String getVerify() {
        return verify;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }
}
