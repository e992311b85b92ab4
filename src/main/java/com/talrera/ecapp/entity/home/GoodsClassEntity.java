/*
 * One top class with its name and id, nesting its third-level AddSortEntity entries under the
 * field third.
 */
package com.talrera.ecapp.entity.home;

import java.util.List;

/**
 * 首页商品分类
 */
public class GoodsClassEntity {

    private String className;
    private String id;
    private List<AddSortEntity> third;

    public String getClassName() {
        return className;
    }

    public String getId() {
        return id;
    }

    public List<AddSortEntity> getThird() {
        return third;
    }
}
