/*
 * Shows the logged-in account's shop number, mobile and WeChat binding state, and links to screens
 * for changing the phone, editing the address, binding WeChat and logging off. Cached values from
 * App.account fill the screen at start. Each onResume then asks the server for the user's data,
 * and onResultSuccess refreshes the binding label and the phone. A WeChat authorization code
 * arrives as an EventBus event and is sent to the server. Both replies reach the same listener and
 * are told apart by the type of the data.
 */
package com.talrera.ecapp.module.setting.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.android.pushservice.PushManager;
import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.event.BaseEvent;
import com.talrera.ecapp.entity.event.Events;
import com.talrera.ecapp.entity.setting.BindWeChatEntity;
import com.talrera.ecapp.entity.setting.UserMsgEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.login.RegisterByWechatActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.login.LoginApi;
import com.talrera.ecapp.net.setting.SettingApi;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.view.dialog.BaseDialog;
import com.talrera.ecapp.view.dialog.UploadPhotoDialog;
import com.talrera.ecapp.view.dialog.UploadTwoBarCodesDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AccountDetailsActivity extends BaseActivity implements OnResultListener {

    @InjectView(R.id.vShopNumTv) TextView vShopNumTv;
    @InjectView(R.id.weChatTv) TextView weChatTv;
    @InjectView(R.id.telephoneTv) TextView telephoneTv;
    @InjectView(R.id.telephoneLl) LinearLayout telephoneLl;
    @InjectView(R.id.uploadTv) TextView uploadTv;
    @InjectView(R.id.weChatLl) LinearLayout weChatLl;
    @InjectView(R.id.bindLl) LinearLayout bindLl;
    @InjectView(R.id.logOffTv)
    TextView logOffTv;
    @InjectView(R.id.addressLl)
    LinearLayout addressLl;
    /**
     * Created on the first tap and reused afterwards, so each later tap toggles the same instance.
     */
    private UploadTwoBarCodesDialog barCodesDialog;
    private UploadPhotoDialog uploadPhotoDialog;
    private BaseDialog logOffDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_details;
    }

    @Override
    protected void initView() {
        setTitleVisible(true);
        setCenterTitleRes(R.string.account_data);
        // Paired with unregister in onDestroy. Without this call, WECHAT_AUTH events never reach
        // onEvent; without the unregister, the bus keeps a reference to the finished activity.
        EventBus.getDefault().register(this);
        // The activity itself is the click listener for all five rows, so their clicks land in
        // onClick below.
        telephoneLl.setOnClickListener(this);
        weChatLl.setOnClickListener(this);
        logOffTv.setOnClickListener(this);
        bindLl.setOnClickListener(this);
        addressLl.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Must run before the log-off row can be tapped, because onClick toggles logOffDialog
        // without a null check.
        initLogOffDialog();
        // Shows cached values at once. telephoneTv is overwritten when the user-data request sent
        // in onResume answers.
        if(App.account != null){
            telephoneTv.setText(App.account.getMobile());
            vShopNumTv.setText(App.account.getShopId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so after coming back from the phone or WeChat
        // binding screens the labels show the server's current state.
        requestUserMsg();
    }

    @Override
    public void onClick(View v) {
        // The base handler sees every click first; this switch only adds the screen's own rows.
        super.onClick(v);
        switch (v.getId()){
            case R.id.bindLl:
                startActivity(new Intent(this, RegisterByWechatActivity.class));
                break;
            case R.id.telephoneLl:
                startActivity(new Intent(this, TelephoneActivity.class));
                break;
            case R.id.addressLl:
                Intent edit_address = new Intent(this, EditAddressActivity.class);
                edit_address.putExtra(EditAddressActivity.COME_FROM_SETTING_EXTRA, true);
                startActivity(edit_address);
                break;
            case R.id.weChatLl:
                showBarCodesDialog();
                break;
            case R.id.logOffTv:
                logOffDialog.toggleDialog();
                break;
        }
    }

    /**
     * Unbinds the logged-in user's push channel on the server and stops the push service. No
     * listener is passed, so the outcome is never reported back.
     */
    private void unbindPush() {
        BaseSendEntity entity = new BaseSendEntity();
        if (App.account != null) {
            entity.user_id = App.account.getUserId();
        }
        Singlton.getInstance(LoginApi.class).requestPushUnbind(entity, String.class, null);
        PushManager.stopWork(this);
    }

    private void showBarCodesDialog() {
        if (barCodesDialog == null) {
            // Built once with a null third argument and reused on later taps.
            barCodesDialog = new UploadTwoBarCodesDialog(this, true, null);
        }
        barCodesDialog.setGravity(Gravity.CENTER);
        barCodesDialog.toggleDialog();
        // The listener is set again on every call, replacing the previous one. Tapping upload
        // opens the photo dialog at the bottom of the screen.
        barCodesDialog.setOnUploadClickListener(new UploadTwoBarCodesDialog.OnUploadClickListener() {
            @Override
            public void onUpload() {
                showUploadPhotoDialog();
            }
        });
    }

    private void showUploadPhotoDialog() {
        if (uploadPhotoDialog == null) {
            uploadPhotoDialog = new UploadPhotoDialog(this, true);
        }
        uploadPhotoDialog.setGravity(Gravity.BOTTOM);
        uploadPhotoDialog.toggleDialog();
    }

    /**
     * Built once in initData. "Yes" closes the dialog, unbinds push and calls logout with false;
     * "No" only closes it.
     */
    private void initLogOffDialog() {
        logOffDialog = new BaseDialog(this, R.layout.dialog_shopping_delete, true);
        logOffDialog.setText(R.id.delContentTv, getString(R.string.log_off_hint));
        logOffDialog.getView(R.id.yesTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountDetailsActivity.this.logOffDialog.toggleDialog();
                unbindPush();
                App.getInstance().logout(false);
            }
        });
        logOffDialog.getView(R.id.noTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountDetailsActivity.this.logOffDialog.toggleDialog();
            }
        });
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        // Only WECHAT_AUTH is handled, and the event's code is forwarded to the binding request;
        // other event ids are ignored.
        if (event.getEventId() == Events.WECHAT_AUTH) {
            bindWeChat(event.getWeChatCode());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**request the personal information*/
    private void requestUserMsg() {
        BaseSendEntity entity = new BaseSendEntity();
        // With no cached account, user_id stays unset and the request is still sent.
        if(App.account != null){
            entity.user_id = App.account.getUserId();
        }
        Singlton.getInstance(SettingApi.class).requestUserMessage(entity, UserMsgEntity.class, AccountDetailsActivity.this);
    }
    /**binding wechat*/
    private void bindWeChat(String code) {
        BaseSendEntity entity = new BaseSendEntity();
        // Credentials and ids come from the cached account, and the code from the auth event is
        // added in every case.
        if(App.account != null){
            entity.verify = App.account.getVerify();
            entity.token = App.account.getToken();
            entity.user_id = App.account.getUserId();
            entity.shop_id = App.account.getShopId();
        }
        entity.code = code;
        Singlton.getInstance(SettingApi.class).requestWechat(entity, BindWeChatEntity.class, AccountDetailsActivity.this);
    }

    @Override
    public void onResultSuccess(int requestCode, Object data) {
        // One listener serves both the user-data and the binding request, so the reply is routed
        // by its class; requestCode is not consulted.
        if (data instanceof UserMsgEntity) {
            UserMsgEntity entity = (UserMsgEntity) data;
            // A non-null union id counts as bound: the label shows the bound text and the bind row
            // stops taking taps. A null id shows the unbound text and makes the row tappable
            // again.
            if (entity.getWeixin_union_id() != null) {
                weChatTv.setText("\u5df2\u7ed1\u5b9a");
                bindLl.setClickable(false);
            } else {
                weChatTv.setText("\u672a\u7ed1\u5b9a");
                bindLl.setClickable(true);
            }
            telephoneTv.setText(entity.getResult().getMobile());
        } else if (data instanceof BindWeChatEntity) {
            BindWeChatEntity entity = (BindWeChatEntity) data;
            // Only the BIND_SUCCESS code counts as bound. Any other code shows the unbound text,
            // shows the bind_wechat_which_had_bind_to_other toast and re-enables the bind row.
            if (entity.getCode().equals(BindWeChatEntity.BIND_SUCCESS)) {
                weChatTv.setText("\u5df2\u7ed1\u5b9a");
                bindLl.setClickable(false);
            } else {
                weChatTv.setText("\u672a\u7ed1\u5b9a");
                ToastUtil.showToast(this, getString(R.string.bind_wechat_which_had_bind_to_other));
                bindLl.setClickable(true);
            }
        }
    }

    @Override
    public void onResultFail(int requestCode, String error) {

    }
}
