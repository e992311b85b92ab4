/*
 * Screen for income awaiting entry. It fills a CollectionBillAdapter with a list of strings drawn
 * through item_confirm_income, attaches the adapter to a vertical RecyclerView, and then shows
 * either the list or the empty view.
 */
package com.talrera.ecapp.module.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.mine.adapter.CollectionBillAdapter;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 待入账收益
 */
public class CollectionBillActivity extends BaseActivity {

    @InjectView(R.id.recycler_view)
    RecyclerView recycler_view;
    @InjectView(R.id.emptyOrderView)
    View emptyOrderView;
    CollectionBillAdapter adapter;
    private List<String> dataList;

    @Override
    protected void initData() {
        dataList = new ArrayList<>();
        dataList.add("哈哈哈");
        dataList.add("放大");
        dataList.add("发个阿发");
        dataList.add("发个阿发");
        dataList.add("发个阿发");
        dataList.add("发个阿发");

        adapter = new CollectionBillAdapter(this, R.layout.item_confirm_income, dataList);

        recycler_view.setAdapter(adapter);

        // Runs after the adapter is attached, so visibility matches the adapter's initial
        // contents.
        updateEmptyView(adapter);
    }

    /**
     * Exactly one of the list and the empty view is visible; hasData decides which, so with no
     * rows the empty view shows.
     */
    private void updateEmptyView(WNAdapter adapter) {
        if (adapter.hasData()) {
            recycler_view.setVisibility(View.VISIBLE);
            emptyOrderView.setVisibility(View.GONE);
        } else {
            recycler_view.setVisibility(View.GONE);
            emptyOrderView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    protected void initView() {
        setCenterTitle(  getString(R.string.mine_need_confirm_income));
        setTitleVisible(true);

        // A fixed-size hint plus a linear layout manager gives a single-column vertical list.
        recycler_view.setHasFixedSize(true);

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
    }
}
