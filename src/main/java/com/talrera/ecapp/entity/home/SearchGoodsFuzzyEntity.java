/*
 * Wraps a read-only list of GoodsEntity items under list.
 */
package com.talrera.ecapp.entity.home;

import java.util.List;

/**
 * 搜索结果
 */
public class SearchGoodsFuzzyEntity {

    private List<GoodsEntity> list;

    public List<GoodsEntity> getList() {
        return list;
    }
}
