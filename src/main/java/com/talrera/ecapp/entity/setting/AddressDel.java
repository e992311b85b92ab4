/*
 * Holds only the reply's code, which here is an int rather than a string.
 */
package com.talrera.ecapp.entity.setting;

/**
 * 删除地址返回
 */
public class AddressDel {

    private int code;

    public int getCode() {
        return code;
    }
}
