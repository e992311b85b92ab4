package com.talrera.ecapp.module.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.ConstantUrl;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.shopping.accept.CartCountEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.common.SimpleWebActivity;
import com.talrera.ecapp.module.setting.activity.SettingActivity;
import com.talrera.ecapp.module.setting.activity.TeacherTwoBarCodesActivity;
import com.talrera.ecapp.module.shopping.activity.ShoppingActivity;
import com.talrera.ecapp.module.webchat.EventEntity;
import com.talrera.ecapp.module.webchat.SPEngine;
import com.talrera.ecapp.net.base.CustomerService;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.mine.MineApi;
import com.talrera.ecapp.net.shopping.ShoppingApi;
import com.talrera.ecapp.utils.imageutil.ImageUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile screen. It receives the replies to both the coupon-count and cart-count requests through
 * one OnResultListener and tells them apart by the type of the result object.
 */
public class MineActivity extends BaseActivity implements OnResultListener {

    @InjectView(R.id.backgroundIv)
    ImageView backgroundIv;
    @InjectView(R.id.iconIv)
    ImageView iconIv;
    @InjectView(R.id.userNameTv)
    TextView userNameTv;
    @InjectView(R.id.welcomeTv)
    TextView welcomeTv;
    @InjectView(R.id.coinCountTv)
    TextView coinCountTv;
    @InjectView(R.id.tv_tip)
    TextView tv_tip;
    @InjectView(R.id.shop_car_count)
    TextView shop_car_count;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void initView() {
        userNameTv.setShadowLayer(3, 0, 1, getResources().getColor(R.color.shadow_color));
        welcomeTv.setShadowLayer(3, 0, 1, getResources().getColor(R.color.shadow_color));


    }

    @Override
    protected void initData() {

        // Registered here and unregistered in onDestroy. A registration left in place would keep
        // the default bus holding this activity after it is destroyed.
        EventBus.getDefault().register(this);
        // Profile fields are filled once from the account cached in App. Unlike the counts, they
        // are not refreshed on resume.
        refreshUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset every time this screen comes back to the front.
        CustomerService.serviceStarted = false;
        // Both count requests run on every resume, so changes made on screens opened from here
        // show up on return.
        loadUserInfo();
        refreshUnreadTip();
        requestCartCount();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void refreshUnreadTip() {
        // App.account must be non-null here, because it is read without the check the request
        // builders below use.
        int msgCount = SPEngine.getInstance().getUnreadCount(App.account.getUserId());
        // Zero or a negative count hides the badge instead of showing "0".
        if (msgCount > 0) {
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText(String.valueOf(msgCount));
        } else {
            tv_tip.setVisibility(View.GONE);
        }

    }

    /**
     * Delivered on the main thread because the handler updates tv_tip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEntity event) {
        if ("EVENT_KEY_UPDATE_MSG_COUNT".equals(event.key)) {// 更新消息数量
            refreshUnreadTip();
        }
    }

    /**
     * 查询服务器购物车
     */
    private void requestCartCount() {

        // Requests only the cart count, and the reply arrives in onResultSuccess as a
        // CartCountEntity. Without an account the request goes out with user_id and token unset.
        BaseSendEntity baseSendEntity = new BaseSendEntity();

        if (App.account != null) {
            baseSendEntity.user_id = App.account.getUserId();
            baseSendEntity.token = App.account.getToken();
        }

        Singlton.getInstance(ShoppingApi.class).getCartCount(baseSendEntity, CartCountEntity.class, this);
    }

    private void loadUserInfo() {
        // Asking for a String result is what routes this reply to the JSON branch of
        // onResultSuccess. Unlike the cart request, this one also sends verify.
        BaseSendEntity baseSendEntity = new BaseSendEntity();
        if (App.account != null) {
            baseSendEntity.verify = App.account.getVerify();
            baseSendEntity.user_id = App.account.getUserId();
            baseSendEntity.token = App.account.getToken();
        }

        Singlton.getInstance(MineApi.class).getCouponCount(baseSendEntity, String.class, this);
    }

    @OnClick({R.id.allOrderView, R.id.needPayTv, R.id.needSendTv, R.id.needReceivingTv, R.id.orderFinishedTv, R
            .id.shoppingCoinView, R.id.shoppingCartTv, R.id.frequentQuestionTv, R.id.contactServiceTv, R.id
            .myTeacherTv, R.id.applyAgentTv, R.id.settingTv, R.id.returnIv})
    @Override
    public void onClick(View view) {

        Intent intent = null;
        // The value put under orderStateExtra follows the tab order, from allOrderView as 0 to
        // orderFinishedTv as 4. returnIv and contactServiceTv leave intent null, so nothing is
        // started below.
        switch (view.getId()) {
            case R.id.returnIv:
                finish();
                break;
            case R.id.allOrderView:
                intent = new Intent(MineActivity.this, MyOrderManagerActivity.class);
                intent.putExtra(MyOrderManagerActivity.orderStateExtra, 0);
                break;
            case R.id.needPayTv:
                intent = new Intent(MineActivity.this, MyOrderManagerActivity.class);
                intent.putExtra(MyOrderManagerActivity.orderStateExtra, 1);
                break;
            case R.id.needSendTv:
                intent = new Intent(MineActivity.this, MyOrderManagerActivity.class);
                intent.putExtra(MyOrderManagerActivity.orderStateExtra, 2);
                break;
            case R.id.needReceivingTv:
                intent = new Intent(MineActivity.this, MyOrderManagerActivity.class);
                intent.putExtra(MyOrderManagerActivity.orderStateExtra, 3);
                break;
            case R.id.orderFinishedTv:
                intent = new Intent(MineActivity.this, MyOrderManagerActivity.class);
                intent.putExtra(MyOrderManagerActivity.orderStateExtra, 4);
                break;
            case R.id.shoppingCoinView:
                intent = new Intent(this, ShoppingCoinActivity.class);
                break;
            case R.id.shoppingCartTv:
                intent = new Intent(this, ShoppingActivity.class);
                break;
            case R.id.applyAgentTv:
                intent = new Intent(this, ApplyAgentActivity.class);
                break;
            case R.id.myTeacherTv:
                intent = new Intent(this, TeacherTwoBarCodesActivity.class);
                break;
            case R.id.frequentQuestionTv:
                intent = new Intent(this, SimpleWebActivity.class);
                intent.putExtra(SimpleWebActivity.EXTRA_URL, ConstantUrl.COMMON_QUESTION);
                intent.putExtra(SimpleWebActivity.EXTRA_TITLE, getResources().getString(R.string.common_question));
                break;
            case R.id.contactServiceTv:

                // Opens its own chat screen, so no intent is built here.
                CustomerService.startChat(this, null);
                break;
            case R.id.settingTv:
                intent = new Intent(this, SettingActivity.class);
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    private void refreshUserInfo() {
        if (App.account != null) {

            // Each field falls back when the account value is empty: the images use bundled
            // defaults, the nickname falls back to the user name and the welcome text to a string
            // resource. With no account, nothing is set.
            if (!TextUtils.isEmpty(App.account.getShopBackgroundImage())) {
                ImageUtil.loadImg(this, backgroundIv, App.account.getShopBackgroundImage());
            } else {
                ImageUtil.loadImg(this, backgroundIv, R.mipmap.home_default_shop_backgroud);
            }

            if (TextUtils.isEmpty(App.account.getAvatar())) {
                ImageUtil.loadRoundImg(this, iconIv, R.mipmap.default_icon);
            } else {
                ImageUtil.loadRoundImg(this, iconIv, App.account.getAvatar());
            }
            if (TextUtils.isEmpty(App.account.getNickName())) {
                userNameTv.setText(App.account.getUserName());
            } else {
                userNameTv.setText(App.account.getNickName());
            }
            if (TextUtils.isEmpty(App.account.getQrPath())) {
                welcomeTv.setText(getString(R.string.vshop_default_welcome_text));
            } else {
                welcomeTv.setText(App.account.getQrPath());
            }
        }
    }

    @Override
    public void onResultSuccess(int requestCode, Object object) {

        // requestCode is ignored, so the reply type alone decides the branch: a String is the
        // coupon JSON and a CartCountEntity is the cart count.
        if (object instanceof String) {
            String data = (String) object;

            try {
                JSONObject jsonObject = new JSONObject(data);
                String ret = jsonObject.optString("ret");

                // Only ret "100" updates the view. Any other or missing ret leaves the previous
                // text. An empty count shows as "0" plus the R.string.sheet suffix.
                if ("100".equals(ret)) {

                    String count = jsonObject.optString("count");
                    count = TextUtils.isEmpty(count) ? "0" : count;
                    coinCountTv.setText(count + getString(R.string.sheet));

                }
            } catch (JSONException exception) {
                // Malformed JSON is only logged, and the coin count keeps its previous text.
                exception.printStackTrace();
            }
        } else if (object instanceof CartCountEntity) {// 查询服务器购物车的数量
            CartCountEntity cartCountEntity = (CartCountEntity) object;
            // The cart reply signals success with code "200", unlike the "100" used by the coupon
            // reply.
            if (cartCountEntity.getCode().equals("200")) {
                if (!TextUtils.isEmpty(cartCountEntity.getCount())) {

                    // parseInt throws on a non-numeric count, and that is not caught here. A count
                    // of 150 shows "99+", while 99 shows "99".
                    int scaleCount = Integer.parseInt(cartCountEntity.getCount());
                    shop_car_count.setText(String.valueOf(scaleCount));
                    if (scaleCount > 99) {
                        shop_car_count.setText("99+");
                    }
                }
            }

        }
    }

    /**
     * Failures leave both counts showing their previous text.
     */
    @Override
    public void onResultFail(int requestCode, String err) {

    }
}
