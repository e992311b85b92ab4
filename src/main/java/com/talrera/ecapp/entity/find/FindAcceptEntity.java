/*
 * Holds a reply's list of FindMessageEntity items, exposed only through its getter.
 */
package com.talrera.ecapp.entity.find;

import java.util.List;

/**
 * 发现列表
 */
public class FindAcceptEntity {

    private List<FindMessageEntity> list;

    public List<FindMessageEntity> getList() {
        return list;
    }
}
