/*
 * Holds only the user's mobile number, as a read-only string.
 */
package com.talrera.ecapp.entity.setting;

/**
 * 用户详细信息
 */
public class UserMsgResultEntity {

    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
