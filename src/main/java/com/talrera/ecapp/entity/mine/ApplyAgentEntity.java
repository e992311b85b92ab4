/*
 * Its three string fields are public and are read and written directly, without accessors.
 */
package com.talrera.ecapp.entity.mine;

/**
 * 申请代理返回
 */
public class ApplyAgentEntity {

    public String code;
    public String parent_shop_id;
    public String parent_user_mobile;
}
