package com.talrera.ecapp.view.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that measures the height of all its rows, so it can sit inside a scroll view: the
 * grid's auto-measure lays out every row when the height given is unspecified (inside a scroll
 * view) or wrap_content.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }
}
