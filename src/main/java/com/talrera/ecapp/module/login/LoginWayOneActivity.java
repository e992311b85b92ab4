/*
 * Phone-number login and registration by SMS code, plus routes to WeChat sign-up and an area-code
 * picker. The area code is read from shared preferences, changed through the picker result and
 * turned into a phone-length rule each time the screen resumes. The phone and code text watchers
 * enable or disable the two buttons. The code button sends a code request, whose JSON string reply
 * starts a 120-second countdown. Submit sends a register request, whose RegisterEntity reply
 * either shows an error or saves the account to Realm and opens the home screen. EventBus carries
 * the WeChat authorization result, which leads on to phone binding.
 */
package com.talrera.ecapp.module.login;

import android.content.Intent;
import android.os.Bundle;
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
import com.talrera.ecapp.entity.login.ThirdPartyRespond;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.base.HomeActivity;
import com.talrera.ecapp.module.setting.activity.TelephoneActivity;
import com.talrera.ecapp.module.webchat.SPEngine;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.login.LoginApi;
import com.talrera.ecapp.utils.DeviceInfoUtils;
import com.talrera.ecapp.utils.KeyBoardUtil;
import com.talrera.ecapp.utils.SharePreferenceUtil;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.view.LoadPageView;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginWayOneActivity extends BaseActivity implements View.OnClickListener, OnResultListener {

    public static String areaCodeKey = "area_code";
    public static String defaultAreaCode = "86";
    public static String hongKongAreaCode = "852";
    public static String taiwanAreaCode = "886";
    public static String macauAreaCode = "853";
    public static String reservedKey;
    public static String accountInfoKey = "ACCOUNT_INFO";
    public static String wechatAccountInfoKey = "WECHAT_ACCOUNT_INFO";
    /**
     * Last phone number that passed the length check; the phone watcher rolls the field back to it
     * when input grows too long.
     */
    private String lastValidPhone;
    /**
     * True when the area code is not one of the four known codes; any non-empty number then
     * enables the code button.
     */
    private boolean anyAreaAllowed;
    /**
     * Maximum phone digits for the current area code. It is zero until updatePhoneLength runs in
     * onResume.
     */
    private int phoneMaxLength;
    @InjectView(R.id.telephoneEt)EditText telephoneEt;
    @InjectView(R.id.verCodeEt)EditText verCodeEt;
    @InjectView(R.id.getVerCodeTv)TextView getVerCodeTv;
    @InjectView(R.id.loginWeChatTv)TextView loginWeChatTv;
    @InjectView(R.id.submitTv)TextView submitTv;
    @InjectView(R.id.areaSelectTv)TextView areaSelectTv;
    @InjectView(R.id.fl_login_one)FrameLayout fl_login_one;
    private String areaCode;
    private String mobile;
    private String verifyCode;
    private LoadPageView loadPageView;

    /**
     * The single live countdown; startCountDown cancels any earlier one before replacing it.
     */
    private MyCountDownTimer countDownTimer;
    /**
     * True while the countdown is ticking. The phone watcher then leaves the code button alone, so
     * edits can't re-enable it early.
     */
    private boolean counting;
    /**
     * Guards against a second register request while one is in flight; both result callbacks clear
     * it.
     */
    private boolean submitting;

    private int firstState = 1;
    private int secondState = 2;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_way_one;
    }

    @Override
    protected void initView() {
        // Besides the title setup, this wires the text watchers and click listeners. Both buttons
        // start non-clickable until the watchers see valid input. The EventBus registration here
        // is paired with the unregister in onDestroy.
        setCenterTitleRes(R.string.login_by_phone);
        setTitleVisible(true);
        setBottomLineVisible(false);

        KeyBoardUtil.showKeyBoard(telephoneEt, this);

        loadPageView = new LoadPageView.Build(fl_login_one).build();
        telephoneEt.addTextChangedListener(new TelephoneTextWatcher());
        verCodeEt.addTextChangedListener(new EtOneTextWatcher());
        getVerCodeTv.setOnClickListener(this);
        submitTv.setOnClickListener(this);
        loginWeChatTv.setOnClickListener(this);
        areaSelectTv.setOnClickListener(this);

        submitTv.setClickable(false);
        getVerCodeTv.setClickable(false);

        areaSelectTv.setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    /**
     * 微信授权拿到用户信息后，去绑定手机号注册
     */
    @Subscribe
    public void onEvent(ThirdPartyRespond respond) {
        // Only a successful authorization moves on. It opens TelephoneActivity flagged as coming
        // from registration, carrying the union id and the user's open id so the phone can be
        // bound to that account.
        if (respond.getCode() == ThirdPartyRespond.CODE_SUCCESS) {
            Intent intent = new Intent(this, TelephoneActivity.class);
            intent.putExtra(TelephoneActivity.fromRegisterExtra, true);
            intent.putExtra(TelephoneActivity.unionIdExtra, respond.getUnion_id());
            intent.putExtra(TelephoneActivity.openIdExtra, respond.getUser().getOpenId());
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // With no stored area code, the default "86" is used and also written back, so later reads
        // find a value.
        areaCode = SharePreferenceUtil.getString(this, areaCodeKey);
        if (TextUtils.isEmpty(areaCode)) {
            areaCode = defaultAreaCode;
            SharePreferenceUtil.saveString(this, areaCodeKey, areaCode);
        }
        areaSelectTv.setText("+" + areaCode);
    }

    @Override
    public void onClick(View view) {
        // Routes clicks from the four views registered in initView.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.areaSelectTv:
                // Passes the label text, e.g. "+86", as "code"; the picker's reply is handled in
                // onActivityResult when it returns result code 20.
                Intent intent = new Intent(this, SelectCountryAndNumActivity.class);
                intent.putExtra("code", areaSelectTv.getText().toString());
                startActivityForResult(intent, 0);
                break;

            case R.id.getVerCodeTv://获取验证码
                // The trimmed phone number is kept in mobile and sent together with the current
                // areaCode.
                mobile = telephoneEt.getText().toString().trim();
                sendVerifyCode(mobile);
                break;
            case R.id.submitTv://注册
                KeyBoardUtil.hideKeyBoard(telephoneEt, this );
                verifyCode = verCodeEt.getText().toString().trim();
                mobile = telephoneEt.getText().toString().trim();
                // An empty code, or a request already pending, makes submit do nothing; otherwise
                // the flag is set before the request goes out.
                if (!TextUtils.isEmpty(verifyCode) && !submitting) {
                    submitting = true;
                    requestRegister();
                }
                break;
            case R.id.loginWeChatTv:
                startActivity(new Intent(this, RegisterByWechatActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Converts seconds to milliseconds with a one-second tick; for example 120 gives a 120000 ms
     * timer.
     */
    private void startCountDown(long seconds) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new MyCountDownTimer(seconds * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    public void finish() {
        // Cancelling the timer on finish stops its callbacks from updating the button after the
        // screen closes.
        super.finish();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    //判断电话位数
    private class TelephoneTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Checks the trimmed text against the area's limit. With a limit of 11 and a 12th
            // digit typed, this shows the limit toast and puts back the saved 11-digit number with
            // the cursor at position 11. That setText fires the watcher again, but at exactly the
            // limit nothing is reset, so it doesn't loop. The rollback only happens when the saved
            // number is exactly the limit long.
            String phone = telephoneEt.getText().toString().trim();
            if (phone.length() > phoneMaxLength) {
                ToastUtil.showToastAvoidRepeated(LoginWayOneActivity.this, String.format(
                        getString(R.string.telephone_more_than_maxLength),String.valueOf(phoneMaxLength)));
                if (!TextUtils.isEmpty(lastValidPhone) && lastValidPhone.length() == phoneMaxLength) {
                    telephoneEt.setText(lastValidPhone);
                    Selection.setSelection(telephoneEt.getText(), phoneMaxLength);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // While the countdown runs, the button state belongs to the timer, so phone edits are
            // ignored here.
            if (counting) {
                return;
            }
            if (!TextUtils.isEmpty(telephoneEt.getText().toString().trim())) {//account is not null
                int length = telephoneEt.getText().length();
                // For unlisted area codes any non-empty number is accepted and remembered. For
                // listed ones the button is enabled only at exactly phoneMaxLength characters, for
                // example 8 for "852".
                if (anyAreaAllowed) {//特殊地区
                    getVerCodeTv.setBackgroundResource(R.drawable.shape_main_theme_red_bg);
                    getVerCodeTv.setClickable(true);
                    lastValidPhone = telephoneEt.getText().toString().trim();
                } else {
                    if (length == phoneMaxLength) {//符合条件
                        getVerCodeTv.setBackgroundResource(R.drawable.shape_main_theme_red_bg);
                        getVerCodeTv.setClickable(true);
                        lastValidPhone = telephoneEt.getText().toString().trim();
                    } else {//不符合条件
                        getVerCodeTv.setBackgroundResource(R.drawable.shape_login_un_click);
                        getVerCodeTv.setClickable(false);
                    }
                }
            } else {
                getVerCodeTv.setBackgroundResource(R.drawable.shape_login_un_click);
                getVerCodeTv.setClickable(false);
            }
        }
    }

    /**
     * Drives the code button's countdown text and restores the button when time runs out.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The flag is set on each tick, not at start, and it blocks the phone watcher from
            // touching the button.
            counting = true;
            // Integer division gives whole seconds, so for example 119500 ms shows "119s".
            getVerCodeTv.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Clears the flag and re-enables the button with its normal label and active
            // background.
            counting = false;
            getVerCodeTv.setText(R.string.get_verification);
            getVerCodeTv.setClickable(true);
            getVerCodeTv.setBackgroundResource(R.drawable.shape_main_theme_red_bg);
        }
    }

    /**
     * 获取验证码
     */
    private void sendVerifyCode(String number) {
        // The reply arrives in onResultSuccess as a String; is_login is sent as "1" with the
        // mobile and area code.
        loadPageView.setLoadState(LoadPageView.LoadState.LOADING);
        BaseSendEntity entity = new BaseSendEntity();
        entity.mobile = number;
        entity.areacode = areaCode;
        entity.is_login = "1";
        Singlton.getInstance(LoginApi.class).requestRegisterCode(entity, String.class, LoginWayOneActivity.this);
    }

    /**
     * 注册接口
     */
    private void requestRegister() {
        // The reply is parsed as a RegisterEntity, which is how onResultSuccess tells it apart
        // from the code request's String reply.
        loadPageView.setLoadState(LoadPageView.LoadState.LOADING);
        BaseSendEntity entity = new BaseSendEntity();
        entity.type = "mobile";
        entity.mobile = mobile;
        entity.verify_code = verifyCode;
        entity.device_type = "android";
        entity.device_id = DeviceInfoUtils.getDeviceUUID(this);
        Singlton.getInstance(LoginApi.class).requestRegisterFinish(entity, RegisterEntity.class, LoginWayOneActivity.this);
    }


    @Override
    public void onResultSuccess(int requestId, Object o) {

        // Either reply ends the pending state and hides the loading view before its type is
        // checked.
        submitting = false;

        loadPageView.setLoadState(LoadPageView.LoadState.SUCCESS);

        if (o instanceof RegisterEntity) {
            RegisterEntity entity = (RegisterEntity) o;
            String msg = "";
            String code = entity.getCode();

            // Two codes, REGISTER_SUCCESS_0 and REGISTER_NO_REGISTER, both show the same
            // not_shoper message. Only REGISTER_SUCCESS stores the account, marks the session
            // logged in, opens HomeActivity and closes this screen.
            if (code.equals(RegisterEntity.REGISTER_VERTIFY_ERROR)) {//验证码错误
                msg = getString(R.string.verification_error);
                ToastUtil.showToastAvoidRepeated(this, msg);
            } else if (code.equals(RegisterEntity.REGISTER_SUCCESS_0)) {
                msg = getString(R.string.not_shoper);
                ToastUtil.showToastAvoidRepeated(this, msg);
            } else if (code.equals(RegisterEntity.REGISTER_SUCCESS)) {//注册成功
                saveAccount(entity);
                SPEngine.getInstance().setLoggedIn(true);
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                finish();
            } else if (code.equals(RegisterEntity.REGISTER_NO_REGISTER)) {
                msg = getString(R.string.not_shoper);
                ToastUtil.showToastAvoidRepeated(this, msg);
            }
        } else if (o instanceof String) {
            // Code-request reply: the "ret" field decides the toast. "100" also disables the
            // button and starts a 120-second countdown. "300" and "500" pick their own messages,
            // and any other value gives the send-failed message.
            String dataStr = (String) o;
            try {
                JSONObject jsonObject = new JSONObject(dataStr);
                String state = jsonObject.optString("ret");
                String msg;
                if ("100".equals(state)) {
                    msg = getString(R.string.verify_code_send);
                    getVerCodeTv.setClickable(false);
                    getVerCodeTv.setBackgroundResource(R.drawable.shape_login_un_click);
                    startCountDown(120);
                } else if ("300".equals(state)) {
                    msg = getString(R.string.verify_code_send_more);
                } else if ("500".equals(state)) {
                    msg = getString(R.string.not_shoper);
                } else {
                    msg = getString(R.string.verify_code_send_fail);
                }
                ToastUtil.showToastAvoidRepeated(this,msg);
            } catch (JSONException e) {
                // A reply that isn't valid JSON shows no toast; the loading view was already
                // cleared above.
                e.printStackTrace();
            }
        }
    }

    //保存registerEntity
    private void saveAccount(RegisterEntity registerEntity) {
        // Reuses the first stored Account if there is one, otherwise builds a new one. Setters on
        // a managed Realm object must run inside a write transaction, which is why the transaction
        // opens before them. App.account is then read back from Realm, so it holds the stored
        // object.
        Realm realm = Realm.getDefaultInstance();
        Account account = realm.where(Account.class).findFirst();
        if (account == null){
            account = new Account();
        }
        realm.beginTransaction();
        account.setToken(registerEntity.getToken());
        account.setUserId(registerEntity.getUser_id());
        account.setUserName(registerEntity.getUserName());
        account.setVerify(registerEntity.getVerify());
        account.setMobile(registerEntity.getMobile());
        account.setPassword(registerEntity.getPassword());
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();
        App.account = realm.where(Account.class).findFirst();
    }

    @Override
    public void onResultFail(int requestId, String msg) {
        // A failed request clears the pending flag and the loading view so the user can try again;
        // no message is shown here.
        submitting = false;
        loadPageView.setLoadState(LoadPageView.LoadState.SUCCESS);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onActivityResult when the picker returns, so a newly chosen area code takes
        // effect at once.
        updatePhoneLength();
    }

    /**
     * 按区号设置手机号位数
     */
    private void updatePhoneLength() {
        // Resets the flag first so each call starts from the strict rule. The area codes map to
        // limits as follows: 86 gives 11, 852 gives 8, 886 gives 9 and 853 gives 8. Any other code
        // allows any length up to the 11-character cap.
        anyAreaAllowed = false;
        if (areaCode.equals(defaultAreaCode)) {
            phoneMaxLength = 11;
        } else if (areaCode.equals(hongKongAreaCode)) {
            phoneMaxLength = 8;
        } else if (areaCode.equals(taiwanAreaCode)) {
            phoneMaxLength = 9;
        } else if (areaCode.equals(macauAreaCode)) {
            phoneMaxLength = 8;
        } else {
            anyAreaAllowed = true;
            phoneMaxLength = 11;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 20 carries a picked code. The label shows the raw value, for example
        // "+852", while the stored areaCode has the "+" removed, leaving "852".
        if (resultCode == 20) {
            Bundle bundle = data.getExtras();

            areaCode = bundle.getString("code");
            areaSelectTv.setText(areaCode);

            if (areaCode.contains("+")){
                areaCode = areaCode.replace("+","");
            }

            SharePreferenceUtil.saveString(this, areaCodeKey, areaCode);
        }
    }


    /**
     * Attached only to the code field, so the submit button's state is refreshed on code edits,
     * not on phone edits.
     */
    private class EtOneTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Submit is enabled only when both the trimmed code and the trimmed phone are
            // non-empty.
            if (TextUtils.isEmpty(verCodeEt.getText().toString().trim()) || TextUtils.isEmpty(telephoneEt.getText().toString().trim())) {
                submitTv.setBackgroundResource(R.drawable.shape_login_un_click);
                submitTv.setClickable(false);
            } else {
                submitTv.setBackgroundResource(R.drawable.shape_main_theme_red_bg);
                submitTv.setClickable(true);
            }
        }
    }
}
