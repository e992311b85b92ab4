/*
 * Lets the user enter an optional invite code, then opens HowOpenVshopActivity with the goods id
 * this screen was started with. An empty code skips the check. A non-empty code is sent to the
 * server as a shop id, and only a reply whose code is "200" saves it to preferences and opens the
 * next screen. The submitting flag blocks further taps while a check is in flight, and a reply
 * clears it.
 */
package com.talrera.ecapp.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.login.LoginApi;
import com.talrera.ecapp.utils.SharePreferenceUtil;
import com.talrera.ecapp.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写邀请码
 *
 */
public class InviteCodeActivity extends BaseActivity implements OnResultListener {

    /**
     * Used here as the preferences key for the last accepted code, not as an intent extra.
     */
    public static String EXTRA_INVITE_CODE = "inviteCode";

    @InjectView(R.id.inviteCodeEt)
    EditText inviteCodeEt;

    @InjectView(R.id.submitTv)
    TextView submitTv;

    private String goodsId;
    private String inviteCode;
    /**
     * True from sending a check until its reply arrives. While it is set, onClick ignores submit
     * taps.
     */
    private boolean submitting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    protected void initView() {
        setCenterTitleRes(R.string.write_invite_code);
        setTitleVisible(true);
        // Passing this compiles because BaseActivity is a View.OnClickListener, and taps arrive at
        // onClick below.
        submitTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        goodsId = getIntent().getStringExtra(HowOpenVshopActivity.EXTRA_GOODS_ID);
        // Prefills the last code that passed the check, so a returning user can submit it again.
        inviteCode = SharePreferenceUtil.getString(this, EXTRA_INVITE_CODE);
        if (!TextUtils.isEmpty(inviteCode)) {
            inviteCodeEt.setText(inviteCode);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.submitTv:
            if (!submitting) {
                // Whitespace is trimmed, so a code of only spaces counts as empty and skips the
                // check.
                inviteCode = inviteCodeEt.getText().toString().trim();
                if (TextUtils.isEmpty(inviteCode)) {
                    openPurchaseScreen();
                } else {
                    checkInviteCode();
                }
            }
            break;
        default:
            break;
        }
    }

    private void openPurchaseScreen() {
        Intent intent = new Intent(this, HowOpenVshopActivity.class);
        intent.putExtra(HowOpenVshopActivity.EXTRA_GOODS_ID, goodsId);
        startActivity(intent);
    }

    private void checkInviteCode() {
        submitting = true;
        BaseSendEntity sendEntity = new BaseSendEntity();
        // The code travels in the shop_id field. The reply is requested as a raw String and parsed
        // in onResultSuccess.
        sendEntity.shop_id = inviteCode;
        Singlton.getInstance(LoginApi.class).requestShopIdValid(sendEntity, String.class, this);
    }

    @Override
    public void onResultSuccess(int taskFlag, Object result) {
        if (result instanceof String) {
            String ress = (String) result;
            try {
                JSONObject resObj = new JSONObject(ress);
                String code = resObj.optString("code");
                // optString returns an empty string when the code key is missing, so a missing
                // code is treated like an unknown one and shows the toast.
                if (code.equals("200")) {
                    SharePreferenceUtil.saveString(this, EXTRA_INVITE_CODE, inviteCode);
                    openPurchaseScreen();
                } else {
                    ToastUtil.showToast(this, R.string.invite_code_not_exist);
                }
            } catch (JSONException e) {
                // An unparsable reply shows no toast and opens no screen, but the flag below is
                // still cleared.
                e.printStackTrace();
            }
            // This is reached only for String results. A result of any other type leaves
            // submitting set.
            submitting = false;
        }
    }

    @Override
    public void onResultFail(int taskFlag, String errorInfo) {
        // Allows a new attempt after any failure, without showing a message.
        submitting = false;
    }

}
