package com.talrera.ecapp.entity.base;

/**
 * An item of a list with several view types; 0 is the plain item.
 */
public class BaseRecycleViewType {

    private int viewType;

    public int getViewType() {
        return viewType;
    }
}
