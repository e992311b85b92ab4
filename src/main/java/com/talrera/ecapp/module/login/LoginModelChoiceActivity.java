/*
 * Screen that offers a choice of login route. Each of three views opens LoginWayOneActivity,
 * LoginWayTwoActivity, or a web page showing the login agreement. Opening the screen marks the
 * guide as shown through SPEngine. Its clicks are wired by the @OnClick annotation through the
 * generated injector.
 */
package com.talrera.ecapp.module.login;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.ConstantUrl;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.common.SimpleWebActivity;
import com.talrera.ecapp.module.webchat.SPEngine;

public class LoginModelChoiceActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_mode_choice;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Set every time this screen loads its data, so the flag is true once the user has reached
        // the login choice.
        SPEngine.getInstance().setGuideShown(true);
    }

    @OnClick({ R.id.tv_login_by_phone, R.id.tv_login_by_dbuy_no, R.id.tv_login_agreement })
    @Override
    public void onClick(View v) {
        // BaseActivity's own click handling runs first for every view, then the switch picks the
        // destination by id.
        super.onClick(v);
        switch (v.getId()) {
        case R.id.tv_login_by_phone:
            startActivity(new Intent(this, LoginWayOneActivity.class));
            break;
        case R.id.tv_login_by_dbuy_no:
            startActivity(new Intent(this, LoginWayTwoActivity.class));
            break;

        case R.id.tv_login_agreement:
            Intent intent = new Intent(this, SimpleWebActivity.class);
            // SimpleWebActivity receives the page address and the title as extras. The title is
            // resolved here from string resources.
            intent.putExtra(SimpleWebActivity.EXTRA_URL, ConstantUrl.LOGIN_AGREE);
            intent.putExtra(SimpleWebActivity.EXTRA_TITLE, getString(R.string.login_services_protocols));
            startActivity(intent);
            break;

        default:
            break;
        }
    }
}
