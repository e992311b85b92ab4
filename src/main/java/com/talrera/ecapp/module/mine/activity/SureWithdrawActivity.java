/*
 * Withdrawal screen that keeps its withdraw button disabled until the amount field holds a number
 * above 50. initView starts the button disabled, and initData registers the activity as the amount
 * field's TextWatcher. From then on, each edit runs onTextChanged, which re-checks the text
 * through isAboveLimit and enables or disables the button. Taps on the button arrive through the
 * injected listener in onClick.
 */
package com.talrera.ecapp.module.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.utils.StringUtils;

public class SureWithdrawActivity extends BaseActivity implements TextWatcher {
    @InjectView(R.id.tv_bank_type)
    TextView tv_bank_type;

    @InjectView(R.id.tv_bank_number)
    TextView tv_bank_number;

    @InjectView(R.id.tv_money_count)
    TextView tv_money_count;

    @InjectView(R.id.tv_withdraw)
    TextView tv_withdraw;

    @InjectView(R.id.edit_withdraw_count)
    EditText edit_withdraw_count;

    @InjectView(R.id.image_bank_logo)
    ImageView image_bank_logo;

    @InjectView(R.id.tv_bank_name)
    TextView tv_bank_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_withdraw;
    }

    @Override
    protected void initView() {
        setCenterTitleRes(R.string.mine_withdraw);
        setTitleVisible(true);
        // The watcher only fires on edits, so the button must start disabled to match the empty
        // field.
        tv_withdraw.setEnabled(false);
    }

    @Override
    protected void initData() {
        edit_withdraw_count.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // Reads the field's current text rather than the callback arguments; empty text
        // short-circuits before any parsing. For example, "50" disables the button, "50.01"
        // enables it, and "abc" disables it.
        if (StringUtils.isEmpty(edit_withdraw_count.getText().toString()) || !isAboveLimit(edit_withdraw_count.getText().toString())) {
            tv_withdraw.setEnabled(false);
        } else {
            tv_withdraw.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * The limit is strict: BigDecimal compares the value only, so "50.00" is not above 50 but
     * "6e1" (60) is. trim lets " 60 " pass.
     */
    private static boolean isAboveLimit(String text) {
        try {
            return new BigDecimal(text.trim()).compareTo(BigDecimal.valueOf(50)) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @OnClick({R.id.tv_withdraw})
    @Override
    public void onClick(View view) {
        // The base class handles the click first; this class then switches on the id.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_withdraw:
                break;
        }
    }
}
