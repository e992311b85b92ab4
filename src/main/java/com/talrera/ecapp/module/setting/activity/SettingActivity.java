/*
 * Settings screen that shows the app version and the image cache size. It opens account details,
 * the address list or the teacher's QR code, or clears the image disk cache. Views are bound by
 * the injector, whose listeners call onClick, and onClick dispatches on the clicked view's id. The
 * cache size is measured again on every onResume, so it stays current after returning from other
 * screens.
 */
package com.talrera.ecapp.module.setting.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.utils.APPUtils;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.utils.imageutil.GlideCacheUtil;

public class SettingActivity extends BaseActivity {

    @InjectView(R.id.accountLl)
    LinearLayout accountLl;
    @InjectView(R.id.addressTv)
    TextView addressTv;
    @InjectView(R.id.addressLl)
    LinearLayout addressLl;
    @InjectView(R.id.teacherLl)
    LinearLayout teacherLl;
    @InjectView(R.id.cacheTv)
    TextView cacheTv;
    @InjectView(R.id.clearLl)
    LinearLayout clearLl;
    @InjectView(R.id.curVersionTv)
    TextView curVersionTv;

    /**
     * Last measured cache size text, reused by the clear toast so it reports the amount from
     * before clearing.
     */
    private String cacheSize;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setTitleVisible(true);
        setCenterTitleRes(R.string.mine_setting);
    }

    @Override
    protected void initData() {
        curVersionTv.setText(APPUtils.getVersion(this, true));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showCacheSize();
    }

    private void showCacheSize() {
        cacheSize = GlideCacheUtil.getInstance().getCacheSize(this);
        cacheTv.setText(cacheSize);
    }

    @Override
    @OnClick({R.id.accountLl, R.id.addressLl, R.id.teacherLl, R.id.clearLl})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.accountLl:
                openActivity(AccountDetailsActivity.class);
                break;
            // Opened without asking for a result, and COME_FROM_SETTING_EXTRA keeps the list open
            // after a row is tapped.
            case R.id.addressLl:
                // Without CHANGE_ADDRESS_EXTRA it returns no result.
                startActivity(new Intent(this, EditAddressActivity.class).putExtra(EditAddressActivity.COME_FROM_SETTING_EXTRA, true));
                break;
            case R.id.teacherLl: {
                openActivity(TeacherTwoBarCodesActivity.class);
                break;
            }
            case R.id.clearLl:
                // The toast uses cacheSize from before the clear; the label is then set to "0"
                // directly instead of being measured again.
                ToastUtil.shortToast(this, getString(R.string.clear_cache) + cacheSize);
                GlideCacheUtil.getInstance().clearImageDiskCache(this);
                cacheSize = "0";
                cacheTv.setText(cacheSize);
                break;
            default:
                break;
        }
    }

    /**
     * 打开Activity
     */
    private void openActivity(Class target) {
        // Starts the given screen with no extras.
        startActivity(new Intent(this, target));
    }

}
