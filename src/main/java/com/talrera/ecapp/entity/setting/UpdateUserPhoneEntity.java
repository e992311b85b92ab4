/*
 * Holds only code, compared with equals against the four constants; "100" is the only success
 * value among them.
 */
package com.talrera.ecapp.entity.setting;

/**
 * 修改手机号返回
 */
public class UpdateUserPhoneEntity {

    public static final String UPDATE_SUCCESS = "100";
    public static final String UPDATE_FAIL = "-100";
    public static final String UPDATE_VER_CODE_ERROR = "-200";
    public static final String UPDATE_HAD_REGISTER = "-300";

    private String code;

    public String getCode() {
        return code;
    }
}
