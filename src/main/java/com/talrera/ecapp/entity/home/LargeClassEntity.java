/*
 * One top-level class with a name, an id and a boolean select flag that reads false until set.
 * Every field has a setter. Being Serializable, it can be written out whole.
 */
package com.talrera.ecapp.entity.home;

import java.io.Serializable;

/**
 * 一级分类
 */
public class LargeClassEntity implements Serializable {

    private String name;
    private String id;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
