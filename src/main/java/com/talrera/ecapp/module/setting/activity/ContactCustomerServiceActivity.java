/*
 * Shows the customer-service screen with its title bar turned on. The serviceBgIv, telephoneTv and
 * timeTv views show whatever the layout defines, since nothing is loaded or set at runtime.
 */
package com.talrera.ecapp.module.setting.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.BaseActivity;

public class ContactCustomerServiceActivity extends BaseActivity {
    @InjectView(R.id.serviceBgIv) ImageView serviceBgIv;
    @InjectView(R.id.telephoneTv) TextView telephoneTv;
    @InjectView(R.id.timeTv) TextView timeTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_customer_service;
    }

    @Override
    protected void initView() {
        setTitleVisible(true);
        setCenterTitleRes(R.string.contact_customer_service);
    }

    @Override
    protected void initData() {

    }
}
