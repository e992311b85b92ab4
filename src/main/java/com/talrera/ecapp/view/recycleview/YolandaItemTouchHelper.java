/*
 * Extends ItemTouchHelper only to keep the callback it was built with, so getCallback can hand
 * that same object back later.
 */
package com.talrera.ecapp.view.recycleview;

import android.support.v7.widget.helper.ItemTouchHelper;

public class YolandaItemTouchHelper extends ItemTouchHelper {

    private ItemTouchHelper.Callback callback;

    public YolandaItemTouchHelper(ItemTouchHelper.Callback callback) {
        super(callback);
        this.callback = callback;
    }

    public ItemTouchHelper.Callback getCallback() {
        return callback;
    }
}
