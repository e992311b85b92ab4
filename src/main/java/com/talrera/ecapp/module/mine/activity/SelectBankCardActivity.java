/*
 * Lets the user pick a bank from a vertical list and returns the chosen entry to the caller.
 * initView sets up the list, and initData fills it and closes the screen on the first pick.
 */
package com.talrera.ecapp.module.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.mine.adapter.SelectBankCardAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectBankCardActivity extends BaseActivity {
    @InjectView(R.id.recycler_view)
    RecyclerView recycler_view;
    SelectBankCardAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    protected void initView() {
        setCenterTitleRes(R.string.card_tip);
        setTitleVisible(true);
        recycler_view.setVisibility(View.VISIBLE);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initData() {
        List<String> list = new ArrayList<>();
        // Builds 20 fixed entries, a bank name suffixed with its index 0 to 19.
        for (int i = 0; i < 20; i++) {
            list.add("中国银行" + i);
        }
        adapter = new SelectBankCardAdapter(this, R.layout.item_select_bank_type, list);
        recycler_view.setAdapter(adapter);
        // A pick puts its text in the result under "bank_card_value" with RESULT_OK and closes, so
        // each launch returns at most one value.
        adapter.setOnItemClickExpandListener(new SelectBankCardAdapter.onItemClickExpandListener() {
            @Override
            public void onItemExpand(String value) {
                Intent intent = new Intent();
                intent.putExtra("bank_card_value", value);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
