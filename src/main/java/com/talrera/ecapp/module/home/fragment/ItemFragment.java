/*
 * Shows a pull-to-refresh list backed by an adapter with a fixed four rows, each a plain TextView
 * carrying the same text. initView attaches the adapter to the refreshable RecyclerView inside
 * homeItemRv. initData and the click handler perform no work.
 */
package com.talrera.ecapp.module.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.BaseFragment;
import com.talrera.ecapp.view.recycleview.PullToRefreshRecycleView;

public class ItemFragment extends BaseFragment implements View.OnClickListener {
    @InjectView(R.id.homeItemRv)
    PullToRefreshRecycleView homeItemRv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_item;
    }

    @Override
    protected void initView() {
        homeItemRv.getRefreshableView().setAdapter(new MyAdapter());

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * The framework callbacks delegate to typed helpers; the cast in onBindViewHolder holds
     * because createHolder makes every holder.
     */
    public class MyAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((ViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public ViewHolder createHolder(ViewGroup parent, int viewType) {
            // The row is built in code as a bare TextView, with no inflated layout.
            TextView itemV = new TextView(parent.getContext());
            ViewHolder holder = new ViewHolder(itemV);
            return holder;
        }

        public void bindHolder(ViewHolder holder, final int position) {
            holder.getTextView().setText("SDFSFDF");
        }

        @Override
        public int getItemCount() {
            // The count is fixed at 4 and does not depend on any data.
            return 4;
        }
    }

    /**
     * Keeps a typed reference to the item view, so binding needs no cast or lookup.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public TextView getTextView() {
            return textView;
        }

        public ViewHolder(TextView itemView) {
            super(itemView);
            this.textView = itemView;
        }
    }
}
