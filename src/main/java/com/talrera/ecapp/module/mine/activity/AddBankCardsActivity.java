/*
 * Collects bank card details and a phone number, limiting the phone's length according to the
 * selected area code. initData loads the stored area code (writing 86 when none is stored), shows
 * it with a plus sign and attaches TelephoneTextWatcher. onResume then derives maxPhoneLength from
 * the code. Tapping the label opens the country picker, whose result replaces and stores the code.
 * Android delivers onActivityResult before onResume, so the new limit is in force on return. The
 * watcher remembers the last accepted number and rolls the field back to it when input passes the
 * limit.
 */
package com.talrera.ecapp.module.mine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.login.SelectCountryAndNumActivity;
import com.talrera.ecapp.utils.SharePreferenceUtil;
import com.talrera.ecapp.utils.ToastUtil;

public class AddBankCardsActivity extends BaseActivity implements TextWatcher {

    /**
     * Request code used when opening SelectBankCardActivity and checked in onActivityResult.
     */
    public static int REQUEST_SELECT_BANK_CARD = 10;

    @InjectView(R.id.edit_name)
    EditText edit_name;
    @InjectView(R.id.edit_card_number)
    EditText edit_card_number;
    @InjectView(R.id.edit_account)
    EditText edit_account;
    @InjectView(R.id.edit_phone)
    EditText edit_phone;
    @InjectView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @InjectView(R.id.areaSelectTv)
    TextView areaSelectTv;
    @InjectView(R.id.tv_add_card_next)
    TextView tv_add_card_next;
    private String areaCode;// 区号
    public static String AREA_CODE_KEY = "area_code";
    public static String DEFAULT_AREA_CODE = "86";////区号默认为86
    public static String HK_AREA_CODE = "852";//港澳台区号
    public static String TW_AREA_CODE = "886";//港澳台区号
    public static String MO_AREA_CODE = "853";//港澳台区号
    /**
     * Set by updatePhoneLength and read by the watcher both for the overflow check and for the
     * restore condition.
     */
    private int maxPhoneLength;
    private boolean noLengthLimit;
    /**
     * Last trimmed number accepted by afterTextChanged; it is what the field is reset to on
     * overflow.
     */
    private String lastValidPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initView() {
        setCenterTitleRes(R.string.card_tip);
        setTitleVisible(true);
    }

    @Override
    protected void initData() {
        // An empty stored code is replaced by 86 and written back, so the preference holds a value
        // from then on.
        areaCode = SharePreferenceUtil.getString(this, AREA_CODE_KEY);
        if (TextUtils.isEmpty(areaCode)) {
            areaCode = DEFAULT_AREA_CODE;
            SharePreferenceUtil.saveString(this, AREA_CODE_KEY, areaCode);
        }
        areaSelectTv.setText("+" + areaCode);
        edit_phone.addTextChangedListener(new TelephoneTextWatcher());
    }

    @Override
    protected void onResume() {
        super.onResume();
        updatePhoneLength();
    }

    /**
     * Mapping examples: 86 gives 11, 852 and 853 give 8, 886 gives 9. Any other code, such as 1,
     * sets noLengthLimit and uses 11.
     */
    private void updatePhoneLength() {
        noLengthLimit = false;
        if (areaCode.equals(DEFAULT_AREA_CODE)) {
            maxPhoneLength = 11;
        } else if (areaCode.equals(HK_AREA_CODE)) {//香港手机号为8位数
            maxPhoneLength = 8;
        } else if (areaCode.equals(TW_AREA_CODE)) {//台湾手机号为9位数
            maxPhoneLength = 9;
        } else if (areaCode.equals(MO_AREA_CODE)) {//澳门手机号为8位数
            maxPhoneLength = 8;
        } else {
            noLengthLimit = true;
            maxPhoneLength = 11;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch keys on resultCode 20, not on the request code. The label shows the code as
        // received, while the stored copy has every "+" removed, so "+852" is saved as "852".
        // getExtras() must be non-null here.
        if (resultCode == 20) {//选择区号返回
            areaCode = data.getExtras().getString("code");
            areaSelectTv.setText(areaCode);
            if (areaCode.contains("+")) {
                areaCode = areaCode.replace("+", "");
            }
            SharePreferenceUtil.saveString(this, AREA_CODE_KEY, areaCode);
        } else if (requestCode == REQUEST_SELECT_BANK_CARD && data != null) {
            data.getStringExtra("bank_card_value");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private class TelephoneTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Compares the trimmed length with the limit. With a limit of 8, a ninth digit shows
            // the toast with "8" filled in.
            if (edit_phone.getText().toString().trim().length() > maxPhoneLength) {
                ToastUtil.showToastAvoidRepeated(AddBankCardsActivity.this, String.format(getString(R.string.telephone_more_than_maxLength), String.valueOf(maxPhoneLength)));
                // Restores only a saved number exactly maxPhoneLength long. setText fires the
                // watcher again, but the restored text is not over the limit, so no second
                // rollback happens; the cursor goes to the end.
                if (!TextUtils.isEmpty(lastValidPhone) && (lastValidPhone.length() == maxPhoneLength)) {
                    edit_phone.setText(lastValidPhone);
                    Selection.setSelection(edit_phone.getText(), maxPhoneLength);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Without a limit, every non-empty entry is recorded; with a limit, only an entry
            // whose length equals it. For area 86, typing the eleventh digit saves the number, and
            // a twelfth digit is rolled back to those eleven.
            if (!TextUtils.isEmpty(edit_phone.getText().toString().trim())) {
                final int length = edit_phone.getText().length();
                if (noLengthLimit) {
                    lastValidPhone = edit_phone.getText().toString().trim();
                } else if (length == maxPhoneLength) {
                    lastValidPhone = edit_phone.getText().toString().trim();
                }
            }
        }
    }

    //点击
    @OnClick({R.id.rll_select_card, R.id.areaSelectTv})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rll_select_card://选择银行卡
                Intent intent = new Intent(AddBankCardsActivity.this, SelectBankCardActivity.class);
                startActivityForResult(intent, REQUEST_SELECT_BANK_CARD);
                break;

            case R.id.areaSelectTv:
                Intent intent1 = new Intent(AddBankCardsActivity.this, SelectCountryAndNumActivity.class);
                // Passes the label text, including its "+", as the "code" extra and uses request
                // code 20 for the picker.
                intent1.putExtra("code", areaSelectTv.getText().toString());
                startActivityForResult(intent1, 20);
                break;


        }
    }


}
