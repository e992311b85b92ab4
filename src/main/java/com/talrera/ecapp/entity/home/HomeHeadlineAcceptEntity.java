/*
 * Wraps a read-only list of HomeHeadlineEntity items under the field list.
 */
package com.talrera.ecapp.entity.home;

import java.util.List;

/**
 * 头条列表
 */
public class HomeHeadlineAcceptEntity {

    private List<HomeHeadlineEntity> list;

    public List<HomeHeadlineEntity> getList() {
        return list;
    }
}
