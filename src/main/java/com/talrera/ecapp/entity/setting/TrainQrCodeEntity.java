/*
 * Holds two read-only strings, ioc and photo, exposed through getters.
 */
package com.talrera.ecapp.entity.setting;

/**
 * 培训老师二维码
 */
public class TrainQrCodeEntity {

    private String ioc;
    private String photo;

    public String getIoc() {
        return ioc;
    }

    public String getPhoto() {
        return photo;
    }
}
