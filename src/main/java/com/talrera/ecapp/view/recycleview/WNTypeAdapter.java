/*
 * Shows rows of several layouts: each item reports its view type, and the type picks a layout id
 * from the map passed in. The list is held inside the adapter, so resetList and addList copy items
 * in rather than keep the caller's list. Clicks are handled as in WNAdapter.
 */
package com.talrera.ecapp.view.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.talrera.ecapp.entity.base.BaseRecycleViewType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter of rows of several view types; each item's getViewType picks its layout from the map.
 */
public abstract class WNTypeAdapter extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<BaseRecycleViewType> mData = new ArrayList<>();
    private Map<Integer, Integer> typeLayouts;
    private OnItemClickListener onItemClickListener;

    /**
     * Extends WNAdapter's listener so the same bindClicks helper accepts it.
     */
    public interface OnItemClickListener extends WNAdapter.OnItemClickListener {
    }

    public WNTypeAdapter(Context context, Map<Integer, Integer> typeLayouts) {
        this.mContext = context;
        this.typeLayouts = typeLayouts;
    }

    public abstract void setData(ViewHolder holder, int position, BaseRecycleViewType type);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void resetList(List<? extends BaseRecycleViewType> list) {
        // Clearing before adding makes the rows match the given list exactly.
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void addList(List<? extends BaseRecycleViewType> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getViewType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type must have an entry in the map; a missing one is null, and unboxing it
        // throws NullPointerException.
        return ViewHolder.NewInstance(mContext, null, parent, typeLayouts.get(viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WNAdapter.bindClicks(holder, onItemClickListener);
        setData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
