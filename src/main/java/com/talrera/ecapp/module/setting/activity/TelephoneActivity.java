/*
 * Lets the user either bind a phone number while registering through a third-party (wechat) login,
 * or change the phone number of the current account; both paths need an SMS verification code.
 * Requesting a code first asks SettingApi whether the number is registered, and a code is sent
 * only for a number that is not. Every server reply comes back through onResultSuccess, which
 * decides what to do by the reply's class. Submitting either registers through LoginApi, after an
 * optional invite-code check, or updates the mobile through SettingApi. It then writes the result
 * to the Realm Account and App.account. Area-code rules set a maximum number length that a text
 * watcher enforces. That limit also decides when the code button is enabled, and a 60-second
 * countdown locks the button after a code is sent.
 */
package com.talrera.ecapp.module.setting.activity;

import android.content.Intent;
import android.os.CountDownTimer;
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
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.login.RegisterEntity;
import com.talrera.ecapp.entity.login.VerifyCodeEntity;
import com.talrera.ecapp.entity.setting.IsPhoneRegisterEntity;
import com.talrera.ecapp.entity.setting.UpdateUserPhoneEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.login.Account;
import com.talrera.ecapp.module.login.HowOpenVshopActivity;
import com.talrera.ecapp.module.login.InviteCodeActivity;
import com.talrera.ecapp.module.login.LoginWayOneActivity;
import com.talrera.ecapp.module.login.SelectCountryAndNumActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.login.LoginApi;
import com.talrera.ecapp.net.setting.SettingApi;
import com.talrera.ecapp.utils.DeviceInfoUtils;
import com.talrera.ecapp.utils.SharePreferenceUtil;
import com.talrera.ecapp.utils.ToastUtil;

import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定、修改手机号
 */
public class TelephoneActivity extends BaseActivity implements OnResultListener {

    /**
     * Intent extra keys read in initData. The union id is sent as third_info, the open id is sent
     * as we_open_id, and the boolean chooses registration mode over changing the number.
     */
    public static String unionIdExtra = "union_id";
    public static String openIdExtra = "open_id";
    public static String fromRegisterExtra = "from_register";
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

    @InjectView(R.id.inviteCodeEt)
    EditText inviteCodeEt;
    @InjectView(R.id.inviteCodeLineView)
    View inviteCodeLineView;
    /**
     * Set only when the code button is pressed. Registration and update therefore send the number
     * the code was requested for, not whatever the field holds at submit time.
     */
    private String mobile;
    private String verifyCode;
    private String thirdInfo;
    private String weOpenId;

    private boolean fromRegister;
    /**
     * Invite code. It is prefilled from preferences and overwritten from the field on submit, and
     * it is saved back only after the server replies "200".
     */
    private String shopId;
    /**
     * Kept without a "+". It drives both the length rules and the area code sent with the code
     * request.
     */
    private String areaCode;
    /**
     * At most one timer runs, because startCountDown cancels the previous timer before replacing
     * it.
     */
    private MyCountDownTimer countDownTimer;
    private int maxPhoneLength;// 手机号最大长度
    private boolean anyAreaAllowed;// 任意区号都符合规则
    private String lastValidPhone;// 上一个合法的手机号码
    private boolean watcherAdded;// 加过监听
    private boolean counting;// 倒数中
    private TelephoneTextWatcher phoneWatcher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_telephone;
    }

    @Override
    protected void initView() {
        setTitleVisible(true);
        // The code button starts disabled. Only the watcher, a "number already registered" reply
        // or the end of a countdown enables it again.
        getVerCodeTv.setClickable(false);
        phoneWatcher = new TelephoneTextWatcher();
    }

    @Override
    protected void initData() {
        fromRegister = getIntent().getBooleanExtra(fromRegisterExtra, false);

        thirdInfo = getIntent().getStringExtra(unionIdExtra);
        weOpenId = getIntent().getStringExtra(openIdExtra);

        if (fromRegister) {
            setCenterTitleRes(R.string.telephone_number4);
            inviteCodeEt.setVisibility(View.VISIBLE);
            inviteCodeLineView.setVisibility(View.VISIBLE);
            // The saved invite code is prefilled; submit reads the field.
            shopId = SharePreferenceUtil.getString(this, InviteCodeActivity.EXTRA_INVITE_CODE);
            if (!TextUtils.isEmpty(shopId)) {
                inviteCodeEt.setText(shopId);
            }
        } else {
            setCenterTitleRes(R.string.telephone_number5);
            // Prefilling also seeds lastValidPhone, so typing past the limit can roll back to the
            // account's current number.
            if (App.account != null) {
                telephoneEt.setText(App.account.getMobile());
                lastValidPhone = App.account.getMobile();
            }
            inviteCodeEt.setVisibility(View.GONE);
            inviteCodeLineView.setVisibility(View.GONE);
        }

        // Falls back to "86" and saves that value under the shared key, so later reads find it.
        // The label always shows the code with a leading "+".
        areaCode = SharePreferenceUtil.getString(this, LoginWayOneActivity.areaCodeKey);
        if (TextUtils.isEmpty(areaCode)) {
            areaCode = "86";
            SharePreferenceUtil.saveString(this, LoginWayOneActivity.areaCodeKey, areaCode);
        }
        areaSelectTv.setText("+" + areaCode);
    }

    @Override
    protected void onRightImageClick() {
        super.onRightImageClick();
    }

    @OnClick({R.id.areaSelectTv, R.id.getVerCodeTv, R.id.submitTv})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.areaSelectTv:
                // The label text, "+" included, is sent to the picker. Its reply comes back in
                // onActivityResult under request code 0.
                Intent intent = new Intent(this, SelectCountryAndNumActivity.class);
                intent.putExtra("code", areaSelectTv.getText().toString());
                startActivityForResult(intent, 0);
                break;
            case R.id.getVerCodeTv:
                // Pressing the button only checks whether the number is registered. The code
                // itself is requested from the reply to that check.
                mobile = telephoneEt.getText().toString().trim();
                checkPhoneRegistered();
                break;
            case R.id.submitTv:
                verifyCode = verCodeEt.getText().toString().trim();
                // Registration with an invite code checks it first and registers only from the
                // "200" reply; without one it registers directly.
                if (fromRegister) {
                    shopId = inviteCodeEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(shopId)) {
                        checkInviteCode();
                    } else {
                        requestWechatRegister();
                    }
                } else {
                    updatePhone();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 计时器
     */
    private void startCountDown(long second) {
        // Cancelling first keeps a single timer writing to the button. For example, second 60
        // gives a 60000 ms timer with ticks every 1000 ms.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        countDownTimer = new MyCountDownTimer(second * 1000, 1000);
        countDownTimer.start();
    }

    /**
     * 关闭程序 停止计时器
     */
    @Override
    public void finish() {
        super.finish();
        // Stops pending ticks so the timer no longer writes to the button of a finishing screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void checkPhoneRegistered() {
        // Sends only the mobile, with no area code. The reply arrives as an IsPhoneRegisterEntity.
        BaseSendEntity entity = new BaseSendEntity();
        entity.mobile = mobile;
        Singlton.getInstance(SettingApi.class).checkPhoneRegistered(entity, IsPhoneRegisterEntity.class, this);
    }

    /**
     * 获得验证码
     */
    private void sendVerifyCode(String mobile) {
        // Used in both modes and always goes through requestRegisterCode. A VerifyCodeEntity reply
        // starts the countdown.
        BaseSendEntity entity = new BaseSendEntity();
        entity.mobile = mobile;
        entity.areacode = areaCode;
        Singlton.getInstance(LoginApi.class).requestRegisterCode(entity, VerifyCodeEntity.class, this);
    }

    /**
     * 第三方登录
     */
    private void requestWechatRegister() {
        // Combines the number and code captured earlier with the third-party ids from the intent
        // and this device's id. The reply is a RegisterEntity.
        BaseSendEntity entity = new BaseSendEntity();
        entity.mobile = mobile;
        entity.type = "mobile";
        entity.verify_code = verifyCode;
        entity.device_id = DeviceInfoUtils.getDeviceUUID(this);
        entity.device_type = "android";
        entity.third_type = "wechat";
        entity.third_info = thirdInfo;
        entity.we_open_id = weOpenId;
        Singlton.getInstance(LoginApi.class).requestRegisterFinish(entity, RegisterEntity.class, this);
    }

    private void updatePhone() {
        // Credentials come from App.account. Without an account, the request is sent with only the
        // mobile and the code.
        BaseSendEntity entity = new BaseSendEntity();
        if (App.account != null) {
            entity.user_id = App.account.getUserId();
            entity.verify = App.account.getVerify();
            entity.token = App.account.getToken();
        }
        entity.mobile = mobile;
        entity.verify_code = verifyCode;
        Singlton.getInstance(SettingApi.class).updateUserMobile(entity, UpdateUserPhoneEntity.class, this);
    }

    @Override
    public void onResultSuccess(int code, Object resultObject) {
        // All requests share this listener, so each reply is told apart by its class.
        if (resultObject instanceof RegisterEntity) {
            RegisterEntity entity = (RegisterEntity) resultObject;
            String retCode = entity.getCode();
            // Two codes count as success. The account is saved first, the goods id from buy_goods
            // is passed to the next screen, and finishing stops Back from returning here.
            if (RegisterEntity.REGISTER_SUCCESS.equals(retCode) || RegisterEntity.REGISTER_SUCCESS_0.equals(retCode)) {
                ToastUtil.showToast(this, getString(R.string.telephone_bind_success));
                saveAccount(entity);
                Intent intent = new Intent(this, HowOpenVshopActivity.class);
                intent.putExtra(HowOpenVshopActivity.EXTRA_GOODS_ID, entity.getBuy_goods().getGoods_id());
                startActivity(intent);
                finish();
            } else if (RegisterEntity.REGISTER_ALREADY.equals(retCode)) {
                ToastUtil.showToast(this, getString(R.string.telephone_bind_telephone_is_used));
            } else if (RegisterEntity.REGISTER_0200.equals(retCode)) {
                ToastUtil.showToast(this, getString(R.string.telephone_bind_telephone_is_used));
            }
        } else if (resultObject instanceof IsPhoneRegisterEntity) {
            IsPhoneRegisterEntity entity = (IsPhoneRegisterEntity) resultObject;
            // An unregistered number goes straight to sending a code. A registered one shows a
            // toast and enables the button again so the user can correct the number. Other codes
            // change nothing.
            if (entity.getCode().equals(IsPhoneRegisterEntity.NOT_REGISTER)) {
                sendVerifyCode(this.mobile);
            } else if (entity.getCode().equals(IsPhoneRegisterEntity.HAD_REGISTER)) {
                if (fromRegister) {
                    // 手机号已经被占用
                    ToastUtil.showToast(this, R.string.telephone_bind_telephone_is_used);
                } else {
                    // 手机号已经绑定
                    ToastUtil.showToast(this, R.string.telephone_had_bind);
                }
                getVerCodeTv.setClickable(true);
            }
        } else if (resultObject instanceof UpdateUserPhoneEntity) {
            UpdateUserPhoneEntity entity = (UpdateUserPhoneEntity) resultObject;
            if (entity.getCode().equals(UpdateUserPhoneEntity.UPDATE_SUCCESS)) {
                ToastUtil.showToast(this, getString(R.string.bind_success));
                updateLocalPhone();
                finish();
            } else if (entity.getCode().equals(UpdateUserPhoneEntity.UPDATE_FAIL)) {
                ToastUtil.showToast(this, getString(R.string.bind_fail));
            } else if (entity.getCode().equals(UpdateUserPhoneEntity.UPDATE_VER_CODE_ERROR)) {
                ToastUtil.showToast(this, R.string.verification_error);
            } else if (entity.getCode().equals(UpdateUserPhoneEntity.UPDATE_HAD_REGISTER)) {
                ToastUtil.showToast(this, R.string.telephone_had_register);
            }
        } else if (resultObject instanceof String) {
            if (fromRegister) {
                String json = (String) resultObject;
                try {
                    // On "200" the accepted code is saved before registering. Any other code shows
                    // a toast. Malformed JSON is only printed, so the user sees nothing.
                    if (new JSONObject(json).optString("code").equals("200")) {
                        SharePreferenceUtil.saveString(this, InviteCodeActivity.EXTRA_INVITE_CODE, shopId);
                        requestWechatRegister();
                    } else {
                        ToastUtil.showToast(this, R.string.invite_code_not_exist);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (resultObject instanceof VerifyCodeEntity) {
            VerifyCodeEntity entity = (VerifyCodeEntity) resultObject;
            if (entity != null) {
                // "100" is the only reply treated as sent. It greys and locks the button and
                // starts a 60-second countdown.
                if ("100".equals(entity.getRet())) {
                    getVerCodeTv.setClickable(false);
                    getVerCodeTv.setBackgroundResource(R.drawable.shape_login_grey_bt);
                    startCountDown(60);
                    ToastUtil.showToast(this, getString(R.string.verify_code_send));
                } else {
                    ToastUtil.showToast(this, getString(R.string.verify_code_send_fail));
                }
            }
        }
    }

    @Override
    public void onResultFail(int code, String msg) {

    }

    private void saveAccount(RegisterEntity entity) {
        // Reuses the first stored Account, or creates a new one when none exists. The setters run
        // inside the transaction because a found Account is a live Realm object. Querying again
        // afterwards makes App.account point at the stored record.
        Realm realm = Realm.getDefaultInstance();
        Account account = realm.where(Account.class).findFirst();
        if (account == null) {
            account = new Account();
        }
        realm.beginTransaction();
        account.setToken(entity.getToken());
        account.setUserId(entity.getUser_id());
        account.setUserName(entity.getUserName());
        account.setVerify(entity.getVerify());
        account.setMobile(entity.getMobile());
        account.setPassword(entity.getPassword());
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();
        App.account = realm.where(Account.class).findFirst();
    }

    private void updateLocalPhone() {
        // Same pattern as saveAccount but changes only the mobile, and it uses the number captured
        // when the code was requested.
        Realm realm = Realm.getDefaultInstance();
        Account account = realm.where(Account.class).findFirst();
        if (account == null) {
            account = new Account();
        }
        realm.beginTransaction();
        account.setMobile(mobile);
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();
        App.account = realm.where(Account.class).findFirst();
    }

    private void checkInviteCode(){
        BaseSendEntity entity = new BaseSendEntity();
        entity.shop_id=shopId;
        // Asking for a String reply makes onResultSuccess route the raw JSON to its invite-code
        // branch.
        Singlton.getInstance(LoginApi.class).requestShopIdValid(entity, String.class, TelephoneActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume. Android delivers onActivityResult before onResume, so a code
        // picked in the picker takes effect here.
        applyAreaRules();
    }

    private void applyAreaRules(){
        // Reset first because only the final branch sets it.
        anyAreaAllowed = false;
        if (areaCode.equals(LoginWayOneActivity.defaultAreaCode)) {
            maxPhoneLength = 11;
        } else if (areaCode.equals(LoginWayOneActivity.hongKongAreaCode)) {
            maxPhoneLength = 8;
        } else if (areaCode.equals(LoginWayOneActivity.taiwanAreaCode)) {
            maxPhoneLength = 9;
        } else if (areaCode.equals(LoginWayOneActivity.macauAreaCode)) {
            maxPhoneLength = 8;
        } else {
            // For codes not listed, any non-empty number enables the button, but onTextChanged
            // still warns above 11 characters.
            anyAreaAllowed = true;
            maxPhoneLength = 11;
        }
        // onResume runs many times. The flag keeps a single watcher on the field, where a second
        // one would double every toast and check.
        if(!watcherAdded){
            telephoneEt.addTextChangedListener(phoneWatcher);
            watcherAdded = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 20 is handled. The label shows the picked code as returned, while the
        // stored value drops the "+"; for example "+44" becomes "44".
        if (resultCode == 20) {
            areaCode = data.getExtras().getString("code");
            areaSelectTv.setText(areaCode);
            if (areaCode.contains("+")) {
                areaCode = areaCode.replace("+", "");
            }
            SharePreferenceUtil.saveString(this, LoginWayOneActivity.areaCodeKey, areaCode);
        }
    }

    // 处理计时器
    class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    从开始调用start()到倒计时完成并onFinish()方法被调用所经过的时间（以ms为单位）
         * @param countDownInterval 接收onTick(long)回调的间隔时间（以ms为单位）
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds; for example, 59400 ms left shows "59s". Setting counting keeps
            // the watcher from enabling the button during the countdown.
            counting = true;
            getVerCodeTv.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // Enables the button no matter what the field holds.
            counting = false;
            getVerCodeTv.setText(R.string.get_verification);
            getVerCodeTv.setClickable(true);
            getVerCodeTv.setBackgroundResource(R.drawable.shape_main_theme_red_bg);
        }
    }

    private class TelephoneTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Over the limit, it shows the limit in a toast. It restores the previous number only
            // when that number is exactly the limit's length. The restored text is then not over
            // the limit, so the watcher call that setText triggers stops there. For example, with
            // a limit of 8 and a last valid number of "12345678", typing a ninth digit restores
            // "12345678" with the cursor after position 8.
            if (telephoneEt.getText().toString().trim().length() > maxPhoneLength) {
                ToastUtil.showToast(TelephoneActivity.this, String.format(getString(R.string.telephone_more_than_maxLength), String.valueOf(maxPhoneLength)));
                if(!TextUtils.isEmpty(lastValidPhone) && lastValidPhone.length()==maxPhoneLength){
                    telephoneEt.setText(lastValidPhone);
                    Selection.setSelection(telephoneEt.getText(),maxPhoneLength);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skipped during the countdown so typing cannot unlock the button early. For a listed
            // area code, the button is enabled only at exactly the limit's length; for example,
            // with a limit of 11, ten digits leave it grey. Only a number that enables the button
            // becomes the new lastValidPhone.
            if(!counting){
                if (!TextUtils.isEmpty(telephoneEt.getText().toString().trim())) {
                    int phoneNumLength = telephoneEt.getText().length();
                    if(anyAreaAllowed){
                        getVerCodeTv.setClickable(true);
                        lastValidPhone = telephoneEt.getText().toString().trim();
                    }else{
                        if(phoneNumLength==maxPhoneLength){
                            getVerCodeTv.setClickable(true);
                            getVerCodeTv.setBackgroundResource(R.drawable.shape_main_theme_red_bg);
                            lastValidPhone = telephoneEt.getText().toString().trim();
                        }else{
                            getVerCodeTv.setClickable(false);
                            getVerCodeTv.setBackgroundResource(R.drawable.shape_login_grey_bt);
                        }
                    }
                } else {
                    getVerCodeTv.setClickable(false);
                    getVerCodeTv.setBackgroundResource(R.drawable.shape_login_grey_bt);
                }
            }
        }
    }
}
