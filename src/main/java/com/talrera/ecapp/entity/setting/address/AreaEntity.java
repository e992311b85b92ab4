package com.talrera.ecapp.entity.setting.address;

/**
 * 区: s name, id area id
 */
public class AreaEntity {

    private String s;
    private String id;

    public String getS() {
        return s;
    }

    public String getId() {
        return id;
    }
}
