/*
 * Supplies the pull-to-refresh base with a RecyclerView as the view to pull and tells it when a
 * pull may begin.
 */
package com.talrera.ecapp.view.recycleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.talrera.ecapp.library.PullToRefreshBase;

/**
 * A RecyclerView refreshed by pulling it down; it starts with a vertical LinearLayoutManager.
 */
public class PullToRefreshRecycleView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context);
        // A layout manager is set here so the list can lay out rows without the caller supplying
        // one.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        RecyclerView rv = getRefreshableView();
        // A pull may start when the list is empty or cannot scroll further up, i.e. its top is
        // showing.
        return rv.getChildCount() == 0 || !rv.canScrollVertically(-1);
    }
}
