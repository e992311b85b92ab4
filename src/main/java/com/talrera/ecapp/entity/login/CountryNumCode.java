/*
 * One country or region dial-code row made of four mutable strings: selectTitle, country, code and
 * countryISO. Each has a setter, so rows can be built in code field by field rather than only read
 * from a reply.
 */
package com.talrera.ecapp.entity.login;

/**
 * 国家/地区区号
 */
public class CountryNumCode {

    private String selectTitle;
    private String country;
    private String code;
    private String countryISO;

    public String getSelectTitle() {
        return selectTitle;
    }

    public void setSelectTitle(String selectTitle) {
        this.selectTitle = selectTitle;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCountryISO() {
        return countryISO;
    }

    public void setCountryISO(String countryISO) {
        this.countryISO = countryISO;
    }
}
