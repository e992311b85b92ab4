/*
 * Holds a single url string, exposed only through its getter.
 */
package com.talrera.ecapp.entity.home;

/**
 * 二维码
 */
public class TwoDimensionCodeEntity {

    private String url;

    public String getUrl() {
        return url;
    }
}
