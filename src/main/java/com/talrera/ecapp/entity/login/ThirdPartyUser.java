/*
 * Holds a profile from an outside login: union and open ids, nickname, sex, avatar and location.
 * Every field has a getter and a setter, so callers can fill the object field by field and read it
 * back. No field is checked or derived here.
 */
package com.talrera.ecapp.entity.login;

/**
 * 第三方登录用户信息
 */
public class ThirdPartyUser {

    /**
     * unionId and openId are kept as separate ids, and neither is derived from the other.
     */
    private String unionId;
    private String nick;
    /**
     * sex is a primitive int, so an unset value reads 0 rather than null, unlike the string
     * fields.
     */
    private int sex;
    private String avatar;
    private String country;
    private String province;
    private String city;
    private String openId;

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
