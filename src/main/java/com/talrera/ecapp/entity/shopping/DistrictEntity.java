/*
 * Holds a single districtName string, exposed only through its getter.
 */
package com.talrera.ecapp.entity.shopping;

/**
 * 区
 */
public class DistrictEntity {

    private String districtName;

    public String getDistrictName() {
        return districtName;
    }
}
