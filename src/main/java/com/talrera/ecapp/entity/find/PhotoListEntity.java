/*
 * One picture of a picture list, carrying its own type code and its goods, class and link fields,
 * so each picture can lead somewhere different.
 */
package com.talrera.ecapp.entity.find;

import java.io.Serializable;

/**
 * 图集图片: type is one of the FindMessageEntity ob types.
 */
public class PhotoListEntity implements Serializable {

    private String type;
    private String goods_id;
    private String goods_class_id;
    private String photo_href;
    private String acc_url;

    public String getType() {
        return type;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_class_id() {
        return goods_class_id;
    }

    public String getPhoto_href() {
        return photo_href;
    }

    public String getAcc_url() {
        return acc_url;
    }
}
