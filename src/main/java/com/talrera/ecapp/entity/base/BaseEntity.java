/*
 * Common response envelope holding status, message and the raw data JSON; isSuccess is true only
 * when ret equals "0", and false when ret is null.
 */
package com.talrera.ecapp.entity.base;

import java.io.Serializable;

/**
 * @描述: 返回实体类
 */
public class BaseEntity implements Serializable {

    public String ret;

    public String msg;

    public String data_string;//后台返回的data部分的json串

    public boolean isSuccess() {
        if ("0".equals(ret)) {
            return true;
        }
        return false;
    }

}
