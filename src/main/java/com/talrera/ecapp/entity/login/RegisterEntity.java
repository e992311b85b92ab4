/*
 * Holds the register or login reply. It has a status code compared against the constants, user
 * fields that can each be replaced through a setter, and a nested buy_goods block naming one goods
 * id. code has no setter, so it keeps its received value while the other user fields can be
 * rewritten in place.
 */
package com.talrera.ecapp.entity.login;

/**
 * 注册/登录返回. The codes are the "code" of the reply; REGISTER_SUCCESS is also the "ret" of a
 * sent verification code.
 */
public class RegisterEntity {

    /**
     * REGISTER_SUCCESS and REGISTER_SUCCESS_0 differ only by a leading zero, so compare with
     * equals on the exact text; "100" never equals "0100".
     */
    public static final String REGISTER_SUCCESS = "100";
    public static final String REGISTER_SUCCESS_0 = "0100";
    public static final String REGISTER_VERTIFY_ERROR = "-100";
    public static final String REGISTER_NO_REGISTER = "-200";
    public static final String REGISTER_ALREADY = "-300";
    public static final String REGISTER_0200 = "0200";
    public static final String REGISTER_0300 = "0300";
    public static final String REGISTER_0500 = "0500";

    private String code;
    private String token;
    private String user_id;
    private String userName;
    private String verify;
    private String mobile;
    private String password;
    /**
     * Read as getBuy_goods().getGoods_id(); that chained call throws NullPointerException when the
     * block is absent.
     */
    private BuyGoods buy_goods;

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public BuyGoods getBuy_goods() {
        return buy_goods;
    }

    public static class BuyGoods {
        private String goods_id;

        public String getGoods_id() {
            return goods_id;
        }
    }
}
