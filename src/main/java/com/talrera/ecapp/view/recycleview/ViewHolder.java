/*
 * Wraps one inflated row and caches its child views by id, so repeated binds skip findViewById.
 * The setters look up a view through the cache and return the holder, so calls can be chained.
 */
package com.talrera.ecapp.view.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Holder of one row; child views looked up by id are cached.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id; entries last as long as the holder.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private final Context context;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.convertView = itemView;
    }

    /**
     * A holder for layoutId inflated into parent; convertView is not reused.
     */
    public static ViewHolder NewInstance(Context context, View convertView, ViewGroup parent, int layoutId) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout params. The convertView argument is not used.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A stored null reads the same as a missing entry, so an id not in the row is searched
        // again on every call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked: a T that does not match the view's class fails with ClassCastException where
        // the result is used.
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public ViewHolder setText(int viewId, String text) {
        // The id must name a TextView or a subclass.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }
}
