/*
 * Bill item detail screen: it inflates activity_bill_item_detailsr, titles the bar with the
 * withdrawal-item string, hides the bottom line and sets the top status image.
 */
package com.talrera.ecapp.module.mine.activity;

import android.widget.ImageView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.BaseActivity;

/**
 * 账单详情Item
 */
public class BillDetailsItemActivity extends BaseActivity {

    @InjectView(R.id.iv_top)
    ImageView iv_top;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_item_detailsr;
    }

    @Override
    protected void initView() {
        setCenterTitleRes(R.string.withdrawals_item_details);
        setTitleVisible(true);
        setBottomLineVisible(false);
        iv_top.setImageResource(R.mipmap.withdrawals_state_1);

        // This replaces the image set just above, so withdrawals_state_2 is the one left showing.
        iv_top.setImageResource(R.mipmap.withdrawals_state_2);
    }
}
