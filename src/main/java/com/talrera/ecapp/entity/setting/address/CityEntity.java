/*
 * Holds a string n and a list a of AreaEntity items, both read-only.
 */
package com.talrera.ecapp.entity.setting.address;

import java.util.List;

/**
 * 市: n name, a areas
 */
public class CityEntity {

    private String n;
    private List<AreaEntity> a;

    public String getN() {
        return n;
    }

    public List<AreaEntity> getA() {
        return a;
    }
}
