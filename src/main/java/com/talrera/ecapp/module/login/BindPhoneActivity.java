/*
 * Binds a phone number to a purchase order in two server round trips: first it requests an SMS
 * verification code for the number, then it submits that code with the order data from the
 * launching intent. Both replies come back to onResultSuccess. The branch is chosen by
 * requestCode: 151 is read as the bind result, and any other code as the send-code result. The two
 * text watchers and the counting and submitting flags decide when the code and submit buttons are
 * clickable. A successful bind saves the account through Realm and opens HomeActivity, and an
 * existing shop owner is sent to ConfirmDialogActivity.
 */
package com.talrera.ecapp.module.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.login.RegisterEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.base.HomeActivity;
import com.talrera.ecapp.module.webchat.SPEngine;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.login.LoginApi;
import com.talrera.ecapp.utils.KeyBoardUtil;
import com.talrera.ecapp.utils.L;
import com.talrera.ecapp.utils.SharePreferenceUtil;
import com.talrera.ecapp.utils.StringUtils;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.view.LoadPageView;

import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: BindPhoneActivity
 * @Package com.talrera.ecapp.module.login
 * @Description: 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, OnResultListener {
    @InjectView(R.id.telephoneEt)
    EditText telephoneEt;
    @InjectView(R.id.verCodeEt)
    EditText verCodeEt;
    @InjectView(R.id.getVerCodeTv)
    TextView getVerCodeTv;
    @InjectView(R.id.submitTv)
    TextView submitTv;
    @InjectView(R.id.areaSelectTv)
    TextView areaSelectTv;
    @InjectView(R.id.fl_bind_phone)
    FrameLayout fl_bind_phone;

    /**
     * startCountDown cancels any running timer before replacing it, and finish cancels it, so at
     * most one timer updates getVerCodeTv at a time.
     */
    private MyCountDownTimer countDownTimer;

    /**
     * Set true by each timer tick and false by resetVerCodeButton. While it is true,
     * TelephoneTextWatcher leaves getVerCodeTv alone, so typing cannot re-enable resend during the
     * countdown.
     */
    private boolean counting;   // judge count down
    /**
     * Set just before requestBindPhone and cleared in both result callbacks, so extra submit
     * clicks are ignored while a bind request is in flight.
     */
    private boolean submitting; // judge submit

    /**
     * These three intent extras go into the bind request and are passed on unchanged to
     * ConfirmDialogActivity.
     */
    private String buyNo;
    private String userToken;
    private String createTime;

    private String phone;
    private String verCode;
    private String areaCode;

    /**
     * Both are recomputed by updatePhoneLength in onResume from the current areaCode.
     */
    private int maxPhoneLength;
    private boolean anyLength;

    /**
     * The last trimmed phone text that enabled the code button; onTextChanged restores it when
     * input grows too long.
     */
    private String lastValidPhone;

    private LoadPageView loadPageView;

    /**
     * The area code is stored under this key without a "+" and shown with one.
     */
    public static String AREA_CODE_KEY = "area_code";
    public static String defaultAreaCode = "86";
    public static String hongKongCode = "852";
    public static String taiwanCode = "886";
    public static String macauCode = "853";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        setCenterTitleRes(R.string.bind_phone);
        setTitleVisible(true);
        setBottomLineVisible(false);

        loadPageView = new LoadPageView.Build(fl_bind_phone).build();
        KeyBoardUtil.showKeyBoard(telephoneEt, this);

        telephoneEt.addTextChangedListener(new TelephoneTextWatcher());
        verCodeEt.addTextChangedListener(new MyTextWatcher());
        getVerCodeTv.setOnClickListener(this);
        submitTv.setOnClickListener(this);
        areaSelectTv.setOnClickListener(this);

        // Both buttons start disabled; the text watchers enable them once the input qualifies.
        submitTv.setClickable(false);
        getVerCodeTv.setClickable(false);

        areaSelectTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        buyNo = getIntent().getStringExtra("d_buy_no");
        userToken = getIntent().getStringExtra("user_token");
        createTime = getIntent().getStringExtra("create_time");

        // On first run nothing is stored, so "86" is used and saved, and later launches read it
        // back.
        areaCode = SharePreferenceUtil.getString(this, AREA_CODE_KEY);   // default is China

        if (TextUtils.isEmpty(areaCode)) {
            areaCode = defaultAreaCode;
            SharePreferenceUtil.saveString(this, AREA_CODE_KEY, areaCode);
        }

        areaSelectTv.setText("+" + areaCode);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.getVerCodeTv:
                phone = telephoneEt.getText().toString().trim();
                requestVerCode(phone);  // request verification code
                break;
            case R.id.submitTv:
                KeyBoardUtil.hideKeyBoard(verCodeEt, this);
                verCode = verCodeEt.getText().toString().trim();
                phone = telephoneEt.getText().toString().trim();

                // Returns without touching submitting, so a click ignored here does not block the
                // next valid one. The phone is not checked here because MyTextWatcher only enables
                // submit when both fields are non-empty.
                if (TextUtils.isEmpty(verCode) || StringUtils.isEmpty(buyNo) || StringUtils.isEmpty(userToken) || submitting) {
                    return; // avoid repeated submit
                }
                submitting = true;
                requestBindPhone();
                break;
            case R.id.areaSelectTv:
                Intent intent = new Intent(this, SelectCountryAndNumActivity.class);
                // Sends the displayed code, with its "+", to the picker.
                intent.putExtra("code", areaSelectTv.getText().toString());
                // onActivityResult checks only the resultCode (20), not this request code.
                startActivityForResult(intent, 0);
                break;
        }
    }

    /**
     * @param millis 需要倒计时的时间：单位为秒
     * @descrip： 开启倒计时
     */
    private void startCountDown(long millis) {
        // The argument is in seconds. For example, 120 becomes a timer of 120000 ms that ticks
        // every 1000 ms.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new MyCountDownTimer(millis * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    public void finish() {
        // Cancelling stops any later onTick or onFinish from updating views after the activity has
        // closed.
        super.finish();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * @Description: reset view after count done...
     */
    private void resetVerCodeButton() {
        counting = false;
        getVerCodeTv.setText(R.string.get_verification);
        getVerCodeTv.setClickable(true);
        getVerCodeTv.setBackgroundResource(R.drawable.shape_main_theme_red_bg);
    }

    /**
     * @param mobile desc:request a verification code for the phone num
     */
    private void requestVerCode(String mobile) {
        // Both result callbacks set the state back to SUCCESS, which ends this loading state
        // whichever way the request turns out.
        loadPageView.setLoadState(LoadPageView.LoadState.LOADING);

        BaseSendEntity entity = new BaseSendEntity();
        entity.mobile = mobile;
        entity.areacode = areaCode;
        entity.is_login = "0";

        // Its reply arrives in onResultSuccess and falls into the default branch of the switch.
        Singlton.getInstance(LoginApi.class).requestRegisterCode(entity, String.class, this);
    }

    /**
     * @description: 绑定手机号
     */
    private void requestBindPhone() {
        loadPageView.setLoadState(LoadPageView.LoadState.LOADING);

        BaseSendEntity entity = new BaseSendEntity();
        entity.mobile = phone;
        entity.verify_code = verCode;
        entity.no = buyNo;
        entity.token = userToken;
        entity.areacode = areaCode;
        entity.create_time = createTime;

        // The reply is expected under requestCode 151 in onResultSuccess.
        Singlton.getInstance(LoginApi.class).requestDbuyBindMobile(entity, String.class, this);
    }

    @Override
    public void onResultSuccess(int requestCode, Object response) {
        // Cleared before the switch, so every reply, including a JSON parse error, allows another
        // submit.
        submitting = false;
        loadPageView.setLoadState(LoadPageView.LoadState.SUCCESS);

        switch (requestCode) {
            case 151:
                try {
                    // The bind reply carries its status under "code", unlike the send-code reply,
                    // which uses "ret".
                    JSONObject obj = new JSONObject((String) response);
                    String ret = obj.optString("code");

                    if (RegisterEntity.REGISTER_SUCCESS.equals(ret)) {
                        // On success the reply fields are copied into a RegisterEntity and stored
                        // by saveAccount. The user is then marked logged in, HomeActivity is
                        // opened and this screen closes.
                        RegisterEntity entity = new RegisterEntity();
                        entity.setMobile(obj.optString("mobile"));
                        entity.setVerify(obj.optString("verify"));
                        entity.setUser_id(obj.optString("user_id"));
                        entity.setUserName(obj.optString("userName"));
                        entity.setToken(obj.optString("token"));
                        saveAccount(entity);

                        SPEngine.getInstance().setLoggedIn(true);

                        startActivity(new Intent(BindPhoneActivity.this, HomeActivity.class));
                        finish();
                    } else if (RegisterEntity.REGISTER_0300.equals(ret)) {  // 已经有店主 跳到确认框
                        L.d("xxxxx", "已经有店主");

                        // Forwards the shop data from the reply, plus the code, order number,
                        // token and create time this screen holds, so ConfirmDialogActivity can
                        // continue the bind.
                        Intent intent = new Intent(BindPhoneActivity.this, ConfirmDialogActivity.class);
                        intent.putExtra("shop_id", obj.optString("shop_id"));
                        intent.putExtra("qr_path", obj.optString("qr_path"));
                        intent.putExtra("shop_name", obj.optString("shop_name"));
                        intent.putExtra("mobile", obj.optString("mobile"));
                        intent.putExtra("note_token", obj.optString("note_token"));
                        intent.putExtra("verify_code", verCode); // 验证码
                        intent.putExtra("d_buy_no", buyNo); // 代购单号
                        intent.putExtra("user_token", userToken);
                        intent.putExtra("create_time", createTime);
                        startActivity(intent);
                        finish();
                    } else if (RegisterEntity.REGISTER_VERTIFY_ERROR.equals(ret)) {
                        ToastUtil.showToastAvoidRepeated(this, getString(R.string.verification_error));
                    } else if (RegisterEntity.REGISTER_0200.equals(ret)) {  // 表示已有绑定关系
                        ToastUtil.showToastAvoidRepeated(this, getString(R.string.binding_agent));
                    } else if (RegisterEntity.REGISTER_0500.equals(ret)) {  // 登陆过期
                        App.getInstance().logout(true);
                    } else {
                        // For an unknown status, the server's "msg" is shown when present;
                        // otherwise a generic bind-error string is shown.
                        if (StringUtils.isEmpty(obj.optString("msg"))) {
                            ToastUtil.showToastAvoidRepeated(this, getString(R.string.dept_buy_bind_error));
                        } else {
                            ToastUtil.showToastAvoidRepeated(this, obj.optString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed; the loading state and the submitting flag
                    // were already reset above.
                    e.printStackTrace();
                }
                break;
            default:
                // Only String replies are parsed; any other response type is ignored.
                if (response instanceof String) {
                    String msg;
                    try {
                        JSONObject object = new JSONObject((String) response);
                        L.d("xxxx", object.toString());
                        String ret = object.optString("ret");

                        if (RegisterEntity.REGISTER_SUCCESS.equals(ret)) {
                            msg = getString(R.string.send_success);
                            // Resend stays disabled until the timer's onFinish calls
                            // resetVerCodeButton.
                            getVerCodeTv.setClickable(false);
                            getVerCodeTv.setBackgroundResource(R.drawable.shape_login_un_click);
                            startCountDown(120);    // 发送验证码后启用count down
                        } else if ("300".equals(ret)) {
                            msg = getString(R.string.verify_code_send_more);
                        } else {
                            msg = object.optString("msg");
                        }
                        ToastUtil.showToastAvoidRepeated(this, msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onResultFail(int requestCode, String msg) {
        // On failure both the flag and the loading view are reset without showing a message.
        submitting = false;
        loadPageView.setLoadState(LoadPageView.LoadState.SUCCESS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so an area code picked in
        // SelectCountryAndNumActivity sets the length rules here when the user returns.
        updatePhoneLength();    // 更新手机的最大位数及同时生成 每种情况中规则类型
    }

    /**
     * @param entity entity
     * @descrip create or save account data
     */
    private void saveAccount(RegisterEntity entity) {
        // Reuses the first stored Account or makes a new one. A new one carries key 1, so
        // copyToRealmOrUpdate either inserts it or updates the same row.
        Realm realm = Realm.getDefaultInstance();
        Account account = realm.where(Account.class).findFirst();

        if (account == null) {
            account = new Account();
        }

        // The setters run after beginTransaction because an Account returned by findFirst is
        // managed, and Realm accepts writes to managed objects only inside a transaction.
        realm.beginTransaction();
        account.setToken(entity.getToken());
        account.setUserId(entity.getUser_id());
        account.setUserName(entity.getUserName());
        account.setVerify(entity.getVerify());
        account.setMobile(entity.getMobile());
        account.setPassword(entity.getPassword());
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();

        // Queried again so App.account refers to the stored, managed object rather than the local
        // instance.
        App.account = realm.where(Account.class).findFirst();
    }

    /**
     * 更新手机的最大位数及同时生成 每种情况中规则类型
     */
    private void updatePhoneLength() {
        // For example, "852" gives an exact length of 8 and "886" gives 9. Any code not listed
        // sets anyLength and keeps 11 as the cap that onTextChanged checks.
        anyLength = false;

        if (areaCode.equals(defaultAreaCode)) {
            maxPhoneLength = 11;
        } else if (areaCode.equals(hongKongCode)) {
            maxPhoneLength = 8;
        } else if (areaCode.equals(taiwanCode)) {
            maxPhoneLength = 9;
        } else if (areaCode.equals(macauCode)) {
            maxPhoneLength = 8;
        } else {    // 非以上地区 最大值是固定的，不会再变化(不限制位数)
            anyLength = true;
            maxPhoneLength = 11;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the code with its "+". It is displayed as received, then stored
        // without the "+": "+852" is shown and "852" is saved.
        if (resultCode == 20) {
            areaCode = data.getExtras().getString("code");
            areaSelectTv.setText(areaCode);

            if (areaCode.contains("+")) {
                areaCode = areaCode.replace("+", "");
            }
            SharePreferenceUtil.saveString(this, AREA_CODE_KEY, areaCode);
        }
    }

    /**
     * Count down timer
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Tick values are in milliseconds, so 119000 is shown as "119s".
            counting = true;
            getVerCodeTv.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Runs when the full countdown has elapsed and re-enables the resend button.
            resetVerCodeButton();
        }
    }

    private class TelephoneTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Input longer than the cap shows a toast. The text is rolled back only if
            // lastValidPhone has exactly the cap's length. For example, with a cap of 11, typing a
            // 12th digit restores the previous 11 digits and puts the cursor at the end. setText
            // fires this watcher again with the shorter text.
            String content = telephoneEt.getText().toString().trim();

            if (content.length() > maxPhoneLength) {   // 控制输入的位数
                ToastUtil.showToastAvoidRepeated(BindPhoneActivity.this, String.format(getString(R.string.telephone_more_than_maxLength), String.valueOf(maxPhoneLength)));

                if (!TextUtils.isEmpty(lastValidPhone) && lastValidPhone.length() == maxPhoneLength) {
                    telephoneEt.setText(lastValidPhone);
                    Selection.setSelection(telephoneEt.getText(), maxPhoneLength);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skipped during a countdown so the button stays disabled until onFinish.
            if (!counting) {
                String phoneNum = telephoneEt.getText().toString().trim();

                if (!TextUtils.isEmpty(phoneNum)) {  // set status
                    // The emptiness test uses the trimmed text, but the length compared below is
                    // the untrimmed length.
                    int contentLength = telephoneEt.getText().length();

                    // With anyLength, any non-empty number enables the button. Otherwise the
                    // length must equal maxPhoneLength exactly, for example 8 digits for "852".
                    if (anyLength) {
                        getVerCodeTv.setBackgroundResource(R.drawable.shape_main_theme_red_bg);
                        getVerCodeTv.setClickable(true);
                        lastValidPhone = telephoneEt.getText().toString().trim();
                    } else if (contentLength == maxPhoneLength) {
                        getVerCodeTv.setBackgroundResource(R.drawable.shape_main_theme_red_bg);
                        getVerCodeTv.setClickable(true);
                        lastValidPhone = telephoneEt.getText().toString().trim();
                    } else {
                        getVerCodeTv.setBackgroundResource(R.drawable.shape_login_un_click);
                        getVerCodeTv.setClickable(false);
                    }
                } else {
                    getVerCodeTv.setBackgroundResource(R.drawable.shape_login_un_click);
                    getVerCodeTv.setClickable(false);
                }
            }
        }
    }

    /**
     * edittext 监听
     */
    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Attached only to verCodeEt, so submit's state changes only when the code field is
            // edited, even though both fields are checked.
            String verCode = verCodeEt.getText().toString().trim();
            String phoneNum = telephoneEt.getText().toString().trim();

            if (!TextUtils.isEmpty(verCode) && !TextUtils.isEmpty(phoneNum)) {
                submitTv.setBackgroundResource(R.drawable.shape_main_theme_red_bg);
                submitTv.setClickable(true);
            } else {
                submitTv.setBackgroundResource(R.drawable.shape_login_un_click);
                submitTv.setClickable(false);
            }
        }
    }
}
