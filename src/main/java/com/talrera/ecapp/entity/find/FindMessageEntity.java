/*
 * Describes one entry: its text, images and a click target chosen by ob_type, which the four
 * constants name as goods, class, URL or picture list. Every field is read-only through getters.
 * Because the class is Serializable, every field type it holds must be serializable too, and
 * PhotoListEntity is.
 */
package com.talrera.ecapp.entity.find;

import java.io.Serializable;
import java.util.List;

/**
 * 发现: ob_type tells where a click goes.
 */
public class FindMessageEntity implements Serializable {

    /**
     * ob_type is a string, so these codes are strings too and must be compared with equals; "1"
     * never equals the int 1.
     */
    public static final String GOODS_OB_TYPE = "1";
    public static final String CLASS_OB_TYPE = "2";
    public static final String URL_OB_TYPE = "3";
    public static final String PIC_LIST_OB_TYPE = "4";

    private String id;
    private String ob_type;
    /**
     * goods, class_id and href are the possible targets, and ob_type decides which one applies.
     */
    private String goods;
    private String class_id;
    private String href;
    private String time;
    private String title;
    private String content;
    private String img;
    private String icon;
    /**
     * Each picture carries its own type and target fields, so pictures in one entry can lead to
     * different places.
     */
    private List<PhotoListEntity> photo_list;

    public String getId() {
        return id;
    }

    public String getOb_type() {
        return ob_type;
    }

    public String getGoods() {
        return goods;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getHref() {
        return href;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getIcon() {
        return icon;
    }

    public List<PhotoListEntity> getPhoto_list() {
        return photo_list;
    }
}
