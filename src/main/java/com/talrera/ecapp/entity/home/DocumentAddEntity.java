/*
 * Carries only the reply's status code, kept as a string.
 */
package com.talrera.ecapp.entity.home;

/**
 * 添加文案返回
 */
public class DocumentAddEntity {

    private String code;

    public String getCode() {
        return code;
    }
}
