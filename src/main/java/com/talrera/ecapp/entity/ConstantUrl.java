/*
 * Builds page addresses once, at class load, by appending relative paths to BaseUrl.getApiUrl().
 */
package com.talrera.ecapp.entity;

import com.talrera.ecapp.net.base.BaseUrl;

/**
 * @描述: url静态变量
 */
public class ConstantUrl {

    public static final String LOGIN_AGREE = BaseUrl.getApiUrl() + "agreement.html";
    public static final String COMMON_QUESTION = BaseUrl.getApiUrl() + "micro/weixin_open/faq.html";

}
