/*
 * Application entry point that, in onCreate, stores itself as a static instance and context, then
 * sets up networking, the customer service client, screen metrics, the Realm database, the image
 * save path, WeChat sharing, crash reporting and the cached account in static fields read across
 * the app. Activities and fragments copy screenWidth and screenHeight from here, and account is
 * read wherever a shop or user id is needed. logout closes every activity on ActivityStack, ends
 * the customer service session, blanks the stored password and opens the login choice screen.
 */
package com.talrera.ecapp.module.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.bugtags.library.Bugtags;
import com.dj.shop360.R;
import com.talrera.ecapp.entity.vshop.OrderMsgEntity;
import com.talrera.ecapp.module.login.Account;
import com.talrera.ecapp.module.login.LoginModelChoiceActivity;
import com.talrera.ecapp.module.webchat.SPEngine;
import com.talrera.ecapp.net.base.AppConfig;
import com.talrera.ecapp.net.base.CustomerService;
import com.talrera.ecapp.share.WechatShare;
import com.talrera.ecapp.utils.APPUtils;
import com.talrera.ecapp.utils.L;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.lib.http.TalreraHttp;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {

    private static App instance;
    public static int screenWidth;
    public static int screenHeight;

    public static Account account;
    public static String versionName;
    public static Context appContext;
    public static List<OrderMsgEntity> orderMessages;

    public static String wechatAppId = "YOUR_WECHAT_APP_ID";
    public static String wechatAppSecret = "YOUR_WECHAT_APP_SECRET";

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Both statics are set before initComponents because later steps, such as reading the
        // version name, use appContext.
        instance = this;
        appContext = this;

        initComponents();
    }

    private void initComponents() {
        AppConfig.selectEnvironment();

        CustomerService.init2(this);

        TalreraHttp.init(this, true);

        initScreenSize();

        initRealm();

        initImagePath();

        initWechat();

        orderMessages = new ArrayList<>();

        // This needs initRealm to have run first; account stays null when no Account row is
        // stored.
        account = Realm.getDefaultInstance().where(Account.class).findFirst();

        Bugtags.start(AppConfig.appKey, this, AppConfig.envCode);

        versionName = APPUtils.getVersion(appContext, false);
    }

    private void initRealm() {
        Realm.init(this);
        // deleteRealmIfMigrationNeeded makes a schema change wipe the "data.realm" file, including
        // the stored account, instead of migrating it.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("data.realm").deleteRealmIfMigrationNeeded().build());
    }

    private void initImagePath() {
        // External storage is used when it is mounted, else the data directory; either way the
        // path ends in "/images/".
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            ImageUtil.SAVE_PIC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/images/";
        } else {
            ImageUtil.SAVE_PIC_PATH = Environment.getDataDirectory().getAbsolutePath() + "/images/";
        }

        L.e(Application.class.getSimpleName(), ImageUtil.SAVE_PIC_PATH);
    }

    private void initScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    private void initWechat() {
        WechatShare.getInstance().initParams(this);
    }

    public void logout(boolean showFailTip) {
        //关闭所有的Activity
        ActivityStack.finishAll();

        // logout2 runs only when a customer service session is active.
        if (CustomerService.isLoggedIn()) {
            CustomerService.logout2();
        }

        clearAccount();

        //设置登录状态为false
        SPEngine.getInstance().setLoggedIn(false);

        // appContext is the Application, not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to
        // start the login screen from it.
        appContext.startActivity(new Intent(appContext, LoginModelChoiceActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        if (showFailTip) {
            ToastUtil.showToastAvoidRepeated(appContext, R.string.login_fail_tip);
        }
    }

    /**
     * Keeps the stored account row but blanks its password. With no stored row it saves a fresh
     * Account with an empty password. It then reloads App.account so the static matches the
     * database.
     */
    private void clearAccount() {
        Realm realm = Realm.getDefaultInstance();
        Account account = realm.where(Account.class).findFirst();
        if (account == null) {
            account = new Account();
        }

        realm.beginTransaction();
        account.setPassword("");
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();
        App.account = realm.where(Account.class).findFirst();
    }
}
