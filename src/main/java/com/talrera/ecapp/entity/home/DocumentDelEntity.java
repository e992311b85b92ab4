/*
 * Carries only the reply's status code, kept as a string.
 */
package com.talrera.ecapp.entity.home;

/**
 * 删除文案返回
 */
public class DocumentDelEntity {

    private String code;

    public String getCode() {
        return code;
    }
}
