/*
 * Final screen whose single goHome button opens HomeActivity; initView registers the activity
 * itself as the button's click listener.
 */
package com.talrera.ecapp.module.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.base.HomeActivity;

public class CongratulationsActivity extends BaseActivity {

   @InjectView(R.id.goHome)
    TextView goHome;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_congratulations;
    }

    @Override
    protected void initView() {
        goHome.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // The base onClick runs first, then the id switch; ids other than goHome do nothing here.
        super.onClick(v);
        switch (v.getId()){
            case R.id.goHome:
                startActivity(new Intent(CongratulationsActivity.this,HomeActivity.class));
                break;
        }
    }
}
