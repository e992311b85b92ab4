/*
 * Wraps a read-only list of QueryDayOrderEntity items under list.
 */
package com.talrera.ecapp.entity.sale;

import java.util.List;

/**
 * 每日销量
 */
public class QuerySaleEntity {

    private List<QueryDayOrderEntity> list;

    public List<QueryDayOrderEntity> getList() {
        return list;
    }
}
