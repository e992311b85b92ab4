/*
 * Inflates every row from one layout and hands each bound row's item to setData in the subclass.
 * An optional click listener gets clicks and long clicks through bindClicks, which WNTypeAdapter
 * also uses. addList appends to the held list and redraws every row.
 */
package com.talrera.ecapp.view.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter of rows that all use one layout; subclasses fill a row in setData.
 */
public abstract class WNAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mData;
    private int layoutId;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public WNAdapter(Context context, int layoutId, List<T> data) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.mData = data;
    }

    public abstract void setData(ViewHolder holder, T t);

    public void setOnItemClickLitener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public boolean hasData() {
        return mData != null && mData.size() > 0;
    }

    public void addList(List<T> list) {
        // The list passed to the constructor must be non-null and modifiable; notifyDataSetChanged
        // rebinds every visible row.
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.NewInstance(mContext, null, parent, layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Listeners are set again on each bind, replacing those from an earlier bind of the
        // recycled holder.
        bindClicks(holder, onItemClickListener);
        setData(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    /** Hands a row's click and long click to the listener, with the row's current position. */
    static void bindClicks(final ViewHolder holder, final OnItemClickListener listener) {
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when clicked, not at bind time, so rows moved since
                    // binding report where they are now.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(v, holder.getAdapterPosition());
                    // True consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }
}
