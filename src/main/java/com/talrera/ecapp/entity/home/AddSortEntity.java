/*
 * One third-level class entry with a name, an id and an icon path, all read-only. Being
 * Serializable, it can be written out whole.
 */
package com.talrera.ecapp.entity.home;

import java.io.Serializable;

/**
 * 三级分类
 */
public class AddSortEntity implements Serializable {

    private String className;
    private String id;
    private String icon_path;

    public String getClassName() {
        return className;
    }

    public String getId() {
        return id;
    }

    public String getIcon_path() {
        return icon_path;
    }
}
