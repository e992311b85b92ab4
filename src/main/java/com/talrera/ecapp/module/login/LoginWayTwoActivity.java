/*
 * Two-step login with an account number and password. Submit sends the number and an MD5 of the
 * password through WalletApi. The LoginDbuyEntity reply (request id 110) supplies a number, a user
 * token and a creation time, which are kept in fields and sent on through LoginApi. The JSON
 * string reply (request id 150) then either saves the account in Realm and opens the home screen,
 * opens BindPhoneActivity with the kept values, logs out, or shows an error.
 */
package com.talrera.ecapp.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.login.RegisterEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.base.HomeActivity;
import com.talrera.ecapp.module.webchat.SPEngine;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.income.LoginDbuyEntity;
import com.talrera.ecapp.net.income.WalletApi;
import com.talrera.ecapp.net.login.LoginApi;
import com.talrera.ecapp.utils.APPUtils;
import com.talrera.ecapp.utils.KeyBoardUtil;
import com.talrera.ecapp.utils.L;
import com.talrera.ecapp.utils.MyTextWatcher;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.view.LoadPageView;

import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginWayTwoActivity extends BaseActivity implements OnResultListener {

    @InjectView(R.id.tv_no)
    EditText tv_no;
    @InjectView(R.id.tv_pwd)
    EditText tv_pwd;

    @InjectView(R.id.submitTv)TextView submitTv;//登录任务
    @InjectView(R.id.fl_login_two)FrameLayout fl_login_two;

    private LoadPageView loadPageView;

    /**
     * These three values come from the first request's reply and are reused for the bind-phone
     * screen if the second step asks for it.
     */
    private String dbuyNo;

    private String userToken;
    private String createTime;


    /**
     * Shared by both input fields. Submit is enabled only when the number is non-empty and the
     * trimmed password has at least 6 characters, so "12345" leaves it disabled and "123456"
     * enables it.
     */
    MyTextWatcher inputWatcher = new MyTextWatcher() {
        @Override
        public void onMyTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String noStr = tv_no.getText().toString().trim();
            String pwdStr = tv_pwd.getText().toString().trim();
            if (TextUtils.isEmpty(noStr) || TextUtils.isEmpty(pwdStr) || pwdStr.length() < 6) {
                submitTv.setBackgroundResource(R.drawable.shape_login_un_click);
                submitTv.setClickable(false);
            } else {
                submitTv.setBackgroundResource(R.drawable.shape_main_theme_red_bg);
                submitTv.setClickable(true);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_way_two;
    }


    @Override
    protected void initView() {
        loadPageView = new LoadPageView.Build(fl_login_two).build();
    }

    @Override
    protected void initData() {

        setCenterTitleRes(R.string.login_by_dbuy_no);
        setTitleVisible(true);
        setBottomLineVisible(false);

        tv_no.addTextChangedListener(inputWatcher);
        tv_pwd.addTextChangedListener(inputWatcher);
        submitTv.setClickable(false);
    }

    @Override
    @OnClick({R.id.submitTv})
    public void onClick(View view) {
        // Reached through the listener set by the injector. The loading view stays up until the
        // second request's reply, or until the first step fails.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.submitTv:
                KeyBoardUtil.hideKeyBoard(tv_pwd, this);
                loadPageView.setLoadState(LoadPageView.LoadState.LOADING);
                BaseSendEntity sendEntity = new BaseSendEntity();
                sendEntity.no = tv_no.getText().toString();
                // Only the MD5 of the typed password is sent, not the password itself.
                sendEntity.password = APPUtils.getMD5(tv_pwd.getText().toString());
                Singlton.getInstance(WalletApi.class).requestDbuyLogin(sendEntity, LoginDbuyEntity.class, LoginWayTwoActivity.this);
                L.d("LoginWayTwoActivity","调取接口");
                break;
        }
    }


    @Override
    public void onResultSuccess(int requestId, Object o) {
        switch (requestId){
            case 110:
                // Step one: a successful reply with at least one item starts the second request.
                // If the item list is missing or empty, the handler returns without another
                // request. An unsuccessful reply shows the server's msg and clears the loading
                // view.
                String msg = "";


                if (o != null) {
                    LoginDbuyEntity loginDbuyEntity = (LoginDbuyEntity) o;
                    if (loginDbuyEntity != null) {
                        if (loginDbuyEntity.isSuccess()) {

                            if (loginDbuyEntity.items == null || loginDbuyEntity.items.isEmpty())
                                return;
                            // Only the first item is used; its number, token and creation time are
                            // kept in fields for the bind-phone route.
                            LoginDbuyEntity.LoginDbuyInfo bean = loginDbuyEntity.items.get(0);
                            BaseSendEntity loginSendEntity = new BaseSendEntity();
                            loginSendEntity.no = bean.no;
                            loginSendEntity.token = bean.user_token;
                            loginSendEntity.create_time = bean.create_time;

                            dbuyNo = loginSendEntity.no;
                            userToken = loginSendEntity.token;
                            createTime = loginSendEntity.create_time;
                            L.d("xxx","no:"+ dbuyNo);
                            Singlton.getInstance(LoginApi.class).requestDbuyUserLogin(loginSendEntity, String.class, LoginWayTwoActivity.this);

                        } else {
                            msg = loginDbuyEntity.msg;
                            loadPageView.setLoadState(LoadPageView.LoadState.SUCCESS);
                            ToastUtil.shortToast(this, msg);
                        }
                    }
                }

                break;
            case 150:
                // Step two: the loading view is cleared before the JSON "code" is read.
                loadPageView.setLoadState(LoadPageView.LoadState.SUCCESS);

                try {
                    JSONObject jsonObject = new JSONObject((String) o);

                    String code = jsonObject.optString("code");

                    if (RegisterEntity.REGISTER_SUCCESS.equals(code)) {//登录成功

                        String successMsg = getString(R.string.login_success);

                        // Moves the reply's fields into a RegisterEntity so the shared saveAccount
                        // logic can store them.
                        RegisterEntity loginSendEntity = new RegisterEntity();
                        loginSendEntity.setToken(jsonObject.optString("token"));
                        loginSendEntity.setUserName(jsonObject.optString("userName"));
                        loginSendEntity.setUser_id(jsonObject.optString("user_id"));
                        loginSendEntity.setVerify(jsonObject.optString("verify"));
                        loginSendEntity.setMobile(jsonObject.optString("mobile"));
                        loginSendEntity.setPassword(jsonObject.optString("password"));

                        saveAccount(loginSendEntity);

                        SPEngine.getInstance().setLoggedIn(true);

                        ToastUtil.showToastAvoidRepeated(this, successMsg);
                        startActivity(new Intent(this, HomeActivity.class));
                        finish();
                    } else if (RegisterEntity.REGISTER_VERTIFY_ERROR.equals(code)) {//需要绑定手机

                        // This code means the account still needs a phone, so the kept number,
                        // token and creation time are handed to BindPhoneActivity.
                        startActivity(new Intent(this, BindPhoneActivity.class).putExtra("d_buy_no",dbuyNo).putExtra("user_token",userToken).putExtra("create_time",createTime));

                    } else if (RegisterEntity.REGISTER_0500.equals(code)) {
                        // REGISTER_0500 calls the app-wide logout with true, and any other code
                        // shows the login-error toast.
                        App.getInstance().logout(true);
                    }else {
                        ToastUtil.showToastAvoidRepeated(this, getString(R.string.dept_buy_login_error));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onResultFail(int requestId, String msg) {
        // Failure only clears the loading view; no message is shown here.
        loadPageView.setLoadState(LoadPageView.LoadState.SUCCESS);
    }


    /**
     * Same store routine as in the phone login screen. It updates the first Account row, or a new
     * one, inside a write transaction, then points App.account at the stored object.
     */
    private void saveAccount(RegisterEntity registerEntity) {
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

}
