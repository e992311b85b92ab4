/*
 * Submits an agent application and reports the outcome. The submit button sends the user id, when
 * an account is logged in, through MineApi.getNearAgent with this activity as the listener; the
 * back icon just finishes. The reply's code selects the next step. "0" opens
 * ApplyAgentSuccessActivity with the parent shop id and mobile, "100" and "200" show their own
 * failure messages, and any other code or transport failure shows the generic one.
 */
package com.talrera.ecapp.module.mine.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.mine.ApplyAgentEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.mine.MineApi;
import com.talrera.ecapp.utils.ToastUtil;

public class ApplyAgentActivity extends BaseActivity implements OnResultListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_agent;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.agentBackIv, R.id.submitApplyAgentTv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agentBackIv:
                finish();
                break;
            case R.id.submitApplyAgentTv:
                submitAgentApplication();
                break;
        }
    }

    public void submitAgentApplication() {
        BaseSendEntity sendEntity = new BaseSendEntity();
        // With no account, user_id stays unset and the request is still sent.
        if (App.account != null) {
            sendEntity.user_id = App.account.getUserId();
        }
        Singlton.getInstance(MineApi.class).getNearAgent(sendEntity, ApplyAgentEntity.class, this);
    }

    @Override
    public void onResultSuccess(int requestCode, Object result) {
        // Results of any other type are ignored and no message is shown.
        if (result instanceof ApplyAgentEntity) {
            ApplyAgentEntity applyAgentEntity = (ApplyAgentEntity) result;
            if (applyAgentEntity != null) {
                String code = applyAgentEntity.code;
                // Calling equals on the literal lets a null code fall through to the generic
                // failure message instead of throwing.
                if ("0".equals(code)) {// 获取数据成功
                    Intent intent = new Intent(ApplyAgentActivity.this, ApplyAgentSuccessActivity.class);
                    // Uses the success activity's own extra keys, so both screens read and write
                    // the same names.
                    intent.putExtra(ApplyAgentSuccessActivity.EXTRA_MEMBER_NUM, applyAgentEntity.parent_shop_id);
                    intent.putExtra(ApplyAgentSuccessActivity.EXTRA_PHONE_NUM, applyAgentEntity.parent_user_mobile);
                    startActivity(intent);
                } else if ("100".equals(code)) {
                    ToastUtil.showToast(ApplyAgentActivity.this, getString(R.string.Apply_agent_fail_1));
                } else if ("200".equals(code)) {
                    ToastUtil.showToast(ApplyAgentActivity.this, getString(R.string.Apply_agent_fail_2));
                } else {
                    ToastUtil.showToast(ApplyAgentActivity.this, getString(R.string.Apply_agent_fail));
                }
            }
        }

    }

    @Override
    public void onResultFail(int requestCode, String error) {
        ToastUtil.showToast(ApplyAgentActivity.this, getString(R.string.Apply_agent_fail));
    }
}
