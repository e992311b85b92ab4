/*
 * Wraps the bill list reply; getData returns the held list itself, or null when the reply had
 * none.
 */
package com.talrera.ecapp.entity.vshop;

import java.util.List;

/**
 * 账单列表
 */
public class BillManagerAcceptEntity {

    private List<BillManagerEntity> data;

    public List<BillManagerEntity> getData() {
        return data;
    }
}
