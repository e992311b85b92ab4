/*
 * Shows the phone number and shop chosen for binding and, on confirmation, sends the bind request
 * and logs the user in. initView reads every value from the launching intent. tv_bound posts those
 * values through LoginApi with this activity as listener, and onResultSuccess branches on the code
 * field of the JSON reply. On success the returned account is written to Realm and mirrored in
 * App.account, and the home screen opens. tv_again_load instead returns to BindPhoneActivity with
 * the order number, token and create time.
 */
package com.talrera.ecapp.module.login;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.talrera.ecapp.net.login.LoginApi;
import com.talrera.ecapp.utils.StringUtils;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.LoadPageView;

import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmDialogActivity extends BaseActivity implements OnResultListener {
    private String shopId;
    private String mobile;
    @InjectView(R.id.tv_bound_phone)
    TextView tv_bound_phone;
    @InjectView(R.id.image_shop_head)
    ImageView image_shop_head;
    @InjectView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @InjectView(R.id.tv_shop_id)
    TextView tv_shop_id;
    @InjectView(R.id.fl_confirm)
    FrameLayout fl_confirm;
    /**
     * Overlay over fl_confirm. It is set to LOADING on submit and back to SUCCESS on any reply,
     * whether success or failure.
     */
    private LoadPageView loadPageView;
    private String verifyCode;
    private String buyNo;
    private String createTime;
    private String userToken;
    private String noteToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_dialog;
    }

    @Override
    protected void initView() {
        loadPageView = new LoadPageView.Build(fl_confirm).build();
        // Extras that were not passed stay null and are sent as null in the bind request.
        mobile = getIntent().getStringExtra("mobile");
        shopId = getIntent().getStringExtra("shop_id");
        verifyCode = getIntent().getStringExtra("verify_code");
        buyNo = getIntent().getStringExtra("d_buy_no");
        userToken = getIntent().getStringExtra("user_token");
        noteToken = getIntent().getStringExtra("note_token");
        createTime = getIntent().getStringExtra("create_time");
        tv_bound_phone.setText(StringUtils.isEmpty(mobile) ? "" : mobile);
        // Without a qr_path the default icon is shown as a round image; otherwise the image at
        // that path is loaded round.
        if (StringUtils.isEmpty(getIntent().getStringExtra("qr_path")))
            ImageUtil.loadRoundImg(this, image_shop_head, R.mipmap.default_icon);
        else
            ImageUtil.loadRoundImg(this, image_shop_head, getIntent().getStringExtra("qr_path"));
        // The shop name falls back to the mobile number, and then to an empty string.
        tv_shop_name.setText(StringUtils.isEmpty(getIntent().getStringExtra("shop_name")) ? (StringUtils.isEmpty(mobile) ? "" : mobile) : getIntent().getStringExtra("shop_name"));
        // The shop id line is blank when there is no id; otherwise the id follows a label.
        tv_shop_id.setText(StringUtils.isEmpty(shopId) ? "" : "店铺ID:" + shopId);
    }

    @OnClick({R.id.tv_again_load, R.id.tv_bound})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_again_load://返回重新绑定手机号
                // The order number, user token and create time are passed back. This screen
                // finishes, so Back from the bind screen skips it.
                startActivity(new Intent(this, BindPhoneActivity.class).putExtra("d_buy_no", buyNo).putExtra("user_token", userToken).putExtra("create_time", createTime));
                finish();
                break;
            case R.id.tv_bound://确认手机号
                // The overlay stays until one of the two reply callbacks resets it.
                loadPageView.setLoadState(LoadPageView.LoadState.LOADING);
                BaseSendEntity entity = new BaseSendEntity();
                entity.mobile = mobile;
                entity.verify_code = verifyCode;
                entity.no = buyNo;
                entity.token = userToken;
                entity.shop_id = shopId;
                entity.note_token = noteToken;
                entity.create_time = createTime;
                Singlton.getInstance(LoginApi.class).requestDbuyBindMobileConfirm(entity, String.class, this);
                break;
        }
    }

    @Override
    protected void initData() {
        setCenterTitleRes(R.string.bind_info);
        setTitleVisible(true);
        setBottomLineVisible(false);
    }

    @Override
    public void onResultSuccess(int requestCode, Object response) {
        loadPageView.setLoadState(LoadPageView.LoadState.SUCCESS);
        switch (requestCode) {
            // 152 is the only request code handled here; replies with any other code only reset
            // the overlay.
            case 152:
                try {
                    JSONObject jsonObject = new JSONObject((String) response);
                    String code = jsonObject.optString("code");
                    // Only REGISTER_SUCCESS logs in: it builds an account from the reply fields,
                    // saves it, sets the logged-in flag and goes home. The other codes show a
                    // message or log out.
                    if (RegisterEntity.REGISTER_SUCCESS.equals(code)) {
                        RegisterEntity entity2 = new RegisterEntity();
                        entity2.setMobile(jsonObject.optString("mobile"));
                        entity2.setVerify(jsonObject.optString("verify"));
                        entity2.setUser_id(jsonObject.optString("user_id"));
                        entity2.setUserName(jsonObject.optString("userName"));
                        entity2.setToken(jsonObject.optString("token"));
                        entity2.setPassword(jsonObject.optString("password"));
                        saveAccount(entity2);
                        SPEngine.getInstance().setLoggedIn(true);
                        ToastUtil.showToastAvoidRepeated(this, getString(R.string.bind_success));
                        startActivity(new Intent(this, HomeActivity.class));
                        finish();
                    } else if (RegisterEntity.REGISTER_0200.equals(code)) {
                        ToastUtil.showToastAvoidRepeated(this, getString(R.string.binding_agent));
                    } else if (RegisterEntity.REGISTER_0500.equals(code)) {
                        // This code logs the user out through App and shows no message.
                        App.getInstance().logout(true);
                    } else {
                        // Any other code shows the server's msg, or the local bind error text when
                        // msg is empty.
                        if (StringUtils.isEmpty(jsonObject.optString("msg"))) {
                            ToastUtil.showToastAvoidRepeated(this, getString(R.string.dept_buy_bind_error));
                        } else {
                            ToastUtil.showToastAvoidRepeated(this, jsonObject.optString("msg")
                            );
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged. The overlay was already reset
                    // above, so the user can tap again.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onResultFail(int requestCode, String response) {
        loadPageView.setLoadState(LoadPageView.LoadState.SUCCESS);
    }

    /**
     * Keeps a single stored account: the first Account in Realm is updated in place, or a new one
     * is created when none exists.
     */
    private void saveAccount(RegisterEntity registerEntity) {
        Realm realm = Realm.getDefaultInstance();

        Account account = realm.where(Account.class).findFirst();
        if (account == null) {
            account = new Account();
        }
        // Setters on a Realm-managed object must run inside a write transaction, so
        // beginTransaction comes before them.
        realm.beginTransaction();
        account.setToken(registerEntity.getToken());
        account.setUserId(registerEntity.getUser_id());
        account.setUserName(registerEntity.getUserName());
        account.setVerify(registerEntity.getVerify());
        account.setMobile(registerEntity.getMobile());
        account.setPassword(registerEntity.getPassword());
        // Inserts the new account or writes over the stored one.
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();

        // App.account is read again from Realm so it holds the stored copy rather than the local
        // object.
        App.account = realm.where(Account.class).findFirst();
    }

}
