/*
 * Runs the splash screen: it requests a launch ad, shows the picture cached from a previous run,
 * and after a fixed delay moves on to the guide, home or login-choice screen. goHome starts from
 * the stored login state and can be set later by a successful login result, so the delayed routing
 * message uses whatever value it holds when it fires. A new ad picture is shown only if nothing
 * was cached, and is always saved for the next launch.
 */
package com.talrera.ecapp.module.welcome;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.login.GuideAdsEntity;
import com.talrera.ecapp.entity.login.LoginEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.base.HomeActivity;
import com.talrera.ecapp.module.login.Account;
import com.talrera.ecapp.module.login.LoginModelChoiceActivity;
import com.talrera.ecapp.module.webchat.SPEngine;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.login.LoginApi;
import com.talrera.ecapp.utils.SharePreferenceUtil;
import com.talrera.ecapp.utils.imageutil.ImageUtil;

import io.realm.Realm;

/**
 * 欢迎页Activity
 */
public class WelcomeActivity extends BaseActivity implements OnResultListener {

    @InjectView(R.id.welcomeIv)
    ImageView welcomeIv;

    public static String welcomePicKey = "welcome_pic";

    /**
     * Delay before message 1000 fires and the screen routes onward.
     */
    private int splashDelayMs = 3000;//欢迎页延迟进入,单位是毫秒
    private boolean goHome = false;//是否自动登录成功并进入首页
    private WelcomeActivity selfActivity;//当前Activity
    private String cachedPicUrl;//缓存的欢迎图片地址
    /**
     * Set once the cached picture is shown, so a fresh ad URL is then only saved for the next
     * launch.
     */
    private boolean picLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        selfActivity = this;
    }

    @Override
    protected void initData() {
        Singlton.getInstance(LoginApi.class).requestLaunchAd(null, GuideAdsEntity.class, this);
        splashHandler.sendEmptyMessageDelayed(1000, splashDelayMs);
        cachedPicUrl = SharePreferenceUtil.getString(this, welcomePicKey);
        if (!TextUtils.isEmpty(cachedPicUrl)) {
            ImageUtil.loadImg(this, welcomeIv, cachedPicUrl);
            picLoaded = true;
        }
        // This starting value can be replaced by a successful LoginEntity result that arrives
        // before the delay ends.
        goHome = SPEngine.getInstance().isLoggedIn();
    }

    @Override
    protected void onDestroy() {
        // Removing the queued message stops routing from running after the activity is destroyed.
        if(splashHandler.hasMessages(1000)){
            splashHandler.removeMessages(1000);
        }
        splashHandler = null;
        super.onDestroy();
    }

    @Override
    public void onResultSuccess(int which, Object o) {
        if (o instanceof GuideAdsEntity) {
            GuideAdsEntity guideAdsEntity = (GuideAdsEntity) o;
            if (guideAdsEntity != null) {
                String picUrl = guideAdsEntity.getImg_url();
                // On a first launch nothing is cached, so the fresh ad is shown; on later launches
                // the cached one stays on screen and the new URL replaces it for next time.
                if (!TextUtils.isEmpty(picUrl)) {
                    if (!picLoaded) {
                        ImageUtil.loadImg(this, welcomeIv, picUrl);
                    }
                    SharePreferenceUtil.saveString(this, welcomePicKey, picUrl);
                }

            }
        } else if (o instanceof LoginEntity) {
            LoginEntity loginEntity = (LoginEntity) o;
            // A successful login stores the account and sets goHome, so the pending routing
            // message opens the home screen.
            if (loginEntity.getCode().equals(LoginEntity.LOGIN_SUCCESS)) {
                saveLoginAccount(loginEntity);
                goHome = true;
            }
        }
    }






    @Override
    public void onResultFail(int which, String msg) {

    }
    //保存登录信息
    private void saveLoginAccount(LoginEntity loginEntity) {
        Realm realm = Realm.getDefaultInstance();
        // Reuses the first stored Account so a single record is overwritten; setters run inside
        // the transaction because a found account is managed by Realm.
        Account account = realm.where(Account.class).findFirst();
        if (account==null) {
            account = new Account();
        }
        realm.beginTransaction();
        account.setToken(loginEntity.getToken());
        account.setUserId(loginEntity.getUser_id());
        account.setUserName(loginEntity.getUserName());
        account.setVerify(loginEntity.getVerify());
        account.setMobile(loginEntity.getMobile());
        account.setPassword(loginEntity.getPassword());
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();
        App.account = realm.where(Account.class).findFirst();
    }
    /**
     * 欢迎页倒计时结束后跳转到下一页面
     */
    @SuppressLint("HandlerLeak")
    private Handler splashHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 1000:
                    // Users who have seen the guide go straight to home or login choice by goHome;
                    // others open the guide, which gets goHome through the GO_HOME extra.
                    if (SPEngine.getInstance().hasGoneGuide()) {
                        if(goHome){
                            // 跳转到首页
                            startActivity(new Intent(WelcomeActivity.this, HomeActivity.class));
                        } else {
                            startActivity(new Intent(WelcomeActivity.this, LoginModelChoiceActivity.class));
                        }
                    } else {
                        //跳转到引导页
                        Intent startIntent = new Intent(selfActivity, GuideActivity.class);
                        startIntent.putExtra("GO_HOME",goHome);
                        startActivity(startIntent);
                    }
                    // Finishing in every branch keeps the splash screen off the back stack.
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
}
