/*
 * Static withdrawal-rules dialog; its only wired control is the close icon, whose click listener
 * calls toggleDialog.
 */
package com.talrera.ecapp.view.dialog;

import android.app.Activity;
import android.view.View;

import com.dj.shop360.R;

/**
 * 提现规则
 */
public class WithdrawDepositDialog extends BaseDialog {

    public WithdrawDepositDialog(Activity activity, boolean isCancel) {
        super(activity, R.layout.dialog_withdraw_deposite_rule, isCancel);
        initView();
    }

    private void initView() {
        // getView's result is used only as a View here, so no cast is needed to attach the
        // listener.
        getView(R.id.closeRuleIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDialog();
            }
        });
    }
}
