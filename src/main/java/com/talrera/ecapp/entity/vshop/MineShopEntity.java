/*
 * Read-only holder for the owner's shop: id, name, desc, photo and the bgimg value. All are
 * strings with no setters, so each stays null unless the reply sets it.
 */
package com.talrera.ecapp.entity.vshop;

/**
 * 我的店铺
 */
public class MineShopEntity {

    private String id;
    private String name;
    private String desc;
    private String photo;
    private String bgimg;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getPhoto() {
        return photo;
    }

    public String getBgimg() {
        return bgimg;
    }
}
