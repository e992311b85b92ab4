// Stand-in for the swipe-menu library's adapter (the library is not served): each new row's
// content view is wrapped, with the menus the list's SwipeMenuCreator makes for its view type,
// in a SwipeMenuLayout, which becomes the holder's itemView.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

/**
 * The holder comes back unwrapped unless the parent is a SwipeMenuRecyclerView whose creator adds
 * at least one item; then reflection swaps its itemView for the SwipeMenuLayout.
 */
public abstract class SwipeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View content = onCreateContentView(parent, viewType);
        RecyclerView.ViewHolder holder = onCompatCreateViewHolder(content, viewType);
        if (!(parent instanceof SwipeMenuRecyclerView)) {
            return holder;
        }
        SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) parent;
        SwipeMenuCreator creator = list.getSwipeMenuCreator();
        if (creator == null) {
            return holder;
        }
        SwipeMenu left = new SwipeMenu(SwipeMenuRecyclerView.LEFT_DIRECTION);
        SwipeMenu right = new SwipeMenu(SwipeMenuRecyclerView.RIGHT_DIRECTION);
        creator.onCreateMenu(left, right, viewType);
        if (left.getMenuItems().isEmpty() && right.getMenuItems().isEmpty()) {
            return holder;
        }
        SwipeMenuLayout row = new SwipeMenuLayout(parent.getContext(), list, content, left, right);
        try {
            Field itemView = RecyclerView.ViewHolder.class.getDeclaredField("itemView");
            itemView.setAccessible(true);
            itemView.set(holder, row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot wrap the row in its swipe menu", e);
        }
        return holder;
    }
}
