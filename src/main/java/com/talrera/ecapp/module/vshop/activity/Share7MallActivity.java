/*
 * Shows the share screen: a share button that opens a dialog at the bottom, and a right-hand title
 * text that opens the invitation records in ShareRecordActivity. initView wires both of these, and
 * initData has nothing to load.
 */
package com.talrera.ecapp.module.vshop.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.view.dialog.Share7MallDialog;

public class Share7MallActivity extends BaseActivity {

    @InjectView(R.id.shareTv)
    TextView shareTv;

    private Share7MallDialog shareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_7mall;
    }

    @Override
    protected void initView() {
        setTitleVisible(true);
        setCenterTitleRes(R.string.main_v_shop_shop_share7mall);

        shareTv.setOnClickListener(this);
        setRightTextRes(R.string.invitation_record);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRightTextClick() {
        startActivity(new Intent(this, ShareRecordActivity.class));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.shareTv:
                showShareDialog();
                break;
        }
    }

    public void showShareDialog() {
        // The dialog is created on first use and kept, so later taps reuse the same instance. Its
        // gravity is set again on every call before toggleDialog.
        if (shareDialog == null) {
            this.shareDialog = new Share7MallDialog(this, true);
        }
        shareDialog.setGravity(Gravity.BOTTOM);
        shareDialog.toggleDialog();
    }
}
