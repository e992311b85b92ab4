/*
 * Binds one layout for every row and lets rows be reordered by dragging: each row's long press
 * starts a drag through the DefaultItemTouchHelper set on the adapter. Subclasses fill a row in
 * setData from the position, reading the list held in userInfos.
 */
package com.talrera.ecapp.view.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter whose rows can be dragged: a long press on a row starts a drag through the item touch
 * helper set with setItemTouchHelper.
 */
public abstract class MainAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected List<T> userInfos;
    private int layoutId;
    private DefaultItemTouchHelper itemTouchHelper;

    public MainAdapter(List<T> userInfos, int layoutId) {
        this.userInfos = userInfos;
        this.layoutId = layoutId;
    }

    protected abstract void setData(ViewHolder holder, int position);

    public void setItemTouchHelper(DefaultItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No old view is passed, so every holder inflates a fresh row from layoutId.
        final ViewHolder holder = ViewHolder.NewInstance(parent.getContext(), null, parent, layoutId);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The helper is read at press time, so it may be set after rows exist; without one
                // the long press returns false and is left to other handlers.
                if (itemTouchHelper != null) {
                    itemTouchHelper.startDrag(holder);
                    return true;
                }
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        setData(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return userInfos == null ? 0 : userInfos.size();
    }
}
