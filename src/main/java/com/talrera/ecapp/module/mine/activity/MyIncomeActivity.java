/*
 * Wallet menu screen: its rows open the withdraw, bank card, collection and bill screens, and the
 * back icon closes it. Views and clicks are bound by annotations through the matching injector.
 * initView and initData leave the text fields untouched.
 */
package com.talrera.ecapp.module.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.BaseActivity;

public class MyIncomeActivity extends BaseActivity {

    @InjectView(R.id.tv_count_money)
    TextView tv_count_money;

    @InjectView(R.id.tv_withdraw_number)
    TextView tv_withdraw_number;

    @InjectView(R.id.tv_card_number)
    TextView tv_card_number;

    @InjectView(R.id.tv_collection_number)
    TextView tv_collection_number;

    @InjectView(R.id.tv_bill_number)
    TextView tv_bill_number;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The ids listed here match the five views the injector wires to this method.
     */
    @OnClick({R.id.rll_withdraw, R.id.rll_card, R.id.rll_collection, R.id.rll_bill,R.id.backIv})
    @Override
    public void onClick(View v) {

        super.onClick(v);

        // Stays null for backIv and for any id not listed, so the check below starts nothing in
        // those cases.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.rll_withdraw:
                intent = new Intent(this, SureWithdrawActivity.class);
                break;
            case R.id.rll_card:
                intent = new Intent(this, MyBankCardActivity.class);
                // Always passes false, so MyBankCardActivity opens in its card-less layout with
                // the add-card button.
                intent.putExtra("is_have_bank_card",false);
                break;
            case R.id.rll_collection:
                intent = new Intent(this, CollectionBillActivity.class);
                break;
            case R.id.rll_bill:
                intent = new Intent(this, BillDetailsrActivity.class);
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }
}
