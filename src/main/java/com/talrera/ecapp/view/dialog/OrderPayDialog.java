/*
 * Shows an order payment prompt with the remaining amount, a pay button and a close icon. The pay
 * button only forwards to the OnPayListener and leaves the dialog open, so the caller decides when
 * to close it. The close icon toggles the dialog shut.
 */
package com.talrera.ecapp.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.shop360.R;

public class OrderPayDialog extends BaseDialog implements View.OnClickListener {

    private ImageView closePayDialog;
    private TextView restMoneyTv;
    private TextView payTv;
    private TextView restPayTv;

    private String restString;
    private OnPayListener listener;

    public OrderPayDialog(Activity context, boolean cancelOnTouchOutSide) {
        super(context, R.layout.dialog_order_pay, cancelOnTouchOutSide);
        initView();
    }

    private void initView() {
        // This string resource is a format pattern, which setData fills with the amount through
        // String.format.
        restString = mContext.getResources().getString(R.string.rest_of_money);
        closePayDialog = getView(R.id.closePayDialog);
        restMoneyTv = getView(R.id.restMoneyTv);
        payTv = getView(R.id.payTv);

        closePayDialog.setOnClickListener(this);
        payTv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payTv:
                if(listener != null){
                    listener.onPay();
                }
                break;
            case R.id.closePayDialog:
                toggleDialog();
                break;
        }
    }

    public void setData(String money, String supplier) {

        // Must be called after construction, once restMoneyTv has been looked up.
        restMoneyTv.setText(String.format(restString, money));
    }

    public void setOnPayListener(OnPayListener listener){
        this.listener = listener;
    }

    public interface OnPayListener {
        void onPay();
    }

}
