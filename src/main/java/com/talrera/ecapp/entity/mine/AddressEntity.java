/*
 * One delivery address: id, name, phone, area, areaInfo, area id, identity card and a local
 * selected flag. Every field except area_id has a setter, so an address can be edited in place.
 * Being Serializable, it can be written out whole.
 */
package com.talrera.ecapp.entity.mine;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressEntity implements Serializable {

    /**
     * addr_id is a primitive int, so an unset id reads 0, not null, while area_id is a string.
     */
    private int addr_id;
    private String trueName;
    private String telephone;
    private String area;
    private String areaInfo;
    private String area_id;
    private String identity_card;
    /**
     * Reads false until set.
     */
    private boolean selected;

    public int getAddr_id() {
        return addr_id;
    }

    public void setAddr_id(int addr_id) {
        this.addr_id = addr_id;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(String areaInfo) {
        this.areaInfo = areaInfo;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getIdentity_card() {
        return identity_card;
    }

    public void setIdentity_card(String identity_card) {
        this.identity_card = identity_card;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
