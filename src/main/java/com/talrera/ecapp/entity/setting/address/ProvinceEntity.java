package com.talrera.ecapp.entity.setting.address;

import java.util.List;

/**
 * 省: p name, c cities (an item of the get_area reply array)
 */
public class ProvinceEntity {

    private String p;
    private List<CityEntity> c;

    public String getP() {
        return p;
    }

    public List<CityEntity> getC() {
        return c;
    }
}
