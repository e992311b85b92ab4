/*
 * Shows the current account's shop: background image, round avatar, shop name and a welcome line,
 * all read from App.account. Loading data also requests a shop QR-code record. On success the
 * returned URL is written into the first stored Realm Account and App.account is reloaded from
 * Realm. The activity registers with EventBus in initView and unregisters in onDestroy, and
 * repaints the shop info whenever a CHANGE_SHOP_INFO event arrives. Clicks either close the
 * screen, open the share dialog, or start the shop-design or goods-manager screen.
 */
package com.talrera.ecapp.module.vshop.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.event.BaseEvent;
import com.talrera.ecapp.entity.event.Events;
import com.talrera.ecapp.entity.home.TwoDimensionCodeEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.login.Account;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.home.HomeApi;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.dialog.VShopShareDialog;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineShopActivity extends BaseActivity implements OnResultListener{

    @InjectView(R.id.backgroundIv)
    ImageView backgroundIv;

    @InjectView(R.id.vShopIconIv)
    ImageView vShopIconIv;

    @InjectView(R.id.userNameTv)
    TextView userNameTv;

    @InjectView(R.id.welcomeTv)
    TextView welcomeTv;

    @InjectView(R.id.shopShareTv)
    TextView shopShareTv;

    @InjectView(R.id.shopDesignTv)
    TextView shopDesignTv;

    @InjectView(R.id.goodsManagerTv)
    TextView goodsManagerTv;

    /**
     * Created on first share click and reused afterwards.
     */
    private VShopShareDialog mVShopShareDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_shop;
    }

    @Override
    protected void initView() {
        // Shadow of radius 3 offset 0 horizontally and 1 down, so the names stay readable over the
        // background image.
        userNameTv.setShadowLayer(3, 0, 1, getResources().getColor(R.color.shadow_color));
        welcomeTv.setShadowLayer(3, 0, 1, getResources().getColor(R.color.shadow_color));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        refreshShopInfo();
        requestTwoDimensionCode();
    }

    /**
     * The request always carries type "shop". shop_id is set only when an account is loaded,
     * otherwise it is sent without it. This activity receives the result through onResultSuccess
     * or onResultFail.
     */
    private void requestTwoDimensionCode(){
        BaseSendEntity baseSendEntity = new BaseSendEntity();
        baseSendEntity.type = "shop";
        if (App.account != null){
            baseSendEntity.shop_id = App.account.getShopId();
        }
        Singlton.getInstance(HomeApi.class).fetchTwoDimensionCode(baseSendEntity, TwoDimensionCodeEntity.class, this);
    }



    @Override
    @OnClick({R.id.returnIv, R.id.vShopIconIv, R.id.shopDesignTv, R.id.shopShareTv, R.id.goodsManagerTv})
    public void onClick(View v) {
        // cls stays null for returnIv and shopShareTv, so those cases start no activity.
        // vShopIconIv falls through to shopDesignTv, so tapping the avatar also opens
        // ShopDesignActivity.
        Class cls = null;
        switch (v.getId()){
            case R.id.returnIv:
                finish();
                break;
            case R.id.vShopIconIv:
            case R.id.shopDesignTv:
               cls = ShopDesignActivity.class;
                break;
            case R.id.shopShareTv:
               showShopShareDialog();
                break;
            case R.id.goodsManagerTv:
                cls = GoodsManagerActivity.class;
                break;
        }
        if (cls != null){
            startActivity(new Intent(this, cls));
        }
    }

    /**
     * Gravity is applied again on every call before toggling, and the same instance is toggled
     * each time.
     */
    public void showShopShareDialog(){
        if (mVShopShareDialog == null){
            mVShopShareDialog = new VShopShareDialog(this, true);
        }
        mVShopShareDialog.setGravity(Gravity.BOTTOM);
        mVShopShareDialog.toggleDialog();
    }

    /**
     * Does nothing when App.account is null, leaving the views as they were. Each value has a
     * fallback. An empty background path shows the default mipmap, and an empty avatar loads the
     * default icon rounded. An empty shop name shows the mobile number instead, and an empty QR
     * path shows the default welcome string.
     */
    private void refreshShopInfo(){
        if (App.account != null) {
              if (TextUtils.isEmpty(App.account.getShopBackgroundImage())){
                  backgroundIv.setImageResource(R.mipmap.home_default_shop_backgroud);
              }else{
                  ImageUtil.loadImg(this, backgroundIv, App.account.getShopBackgroundImage());
              }

            if (TextUtils.isEmpty(App.account.getAvatar())){
                ImageUtil.loadRoundImg(this, vShopIconIv, R.mipmap.default_icon);
            }else{
                ImageUtil.loadRoundImg(this, vShopIconIv, App.account.getAvatar());
            }

            if (TextUtils.isEmpty(App.account.getShopName())) {
                userNameTv.setText(App.account.getMobile());
            } else {
                userNameTv.setText(App.account.getShopName());
            }
            if (TextUtils.isEmpty(App.account.getQrPath())) {
                welcomeTv.setText(getString(R.string.vshop_default_welcome_text));
            } else {
                welcomeTv.setText(App.account.getQrPath());
            }
        }
    }

    /**
     * Events with any other id are ignored.
     */
    @Subscribe
    public void onEvent(BaseEvent event){
        if (event.getEventId() == Events.CHANGE_SHOP_INFO){
            refreshShopInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. Without it the default bus keeps a reference
        // to the destroyed activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResultSuccess(int api_id, Object obj) {
        if (obj instanceof TwoDimensionCodeEntity) {
            TwoDimensionCodeEntity classifyEntity = (TwoDimensionCodeEntity) obj;
            if (classifyEntity != null) {
                // Save the returned URL on the stored account, then reload the cached account
                Realm realm = Realm.getDefaultInstance();
                // Only the first stored Account is updated, inside a transaction, with the
                // returned URL written into its nick name field.
                Account account = realm.where(Account.class).findFirst();
                if (account != null) {
                    realm.beginTransaction();
                    account.setNickName(classifyEntity.getUrl());
                    realm.copyToRealmOrUpdate(account);
                    realm.commitTransaction();
                }
                // Runs even when no Account was stored, in which case App.account becomes null.
                App.account = realm.where(Account.class).findFirst();
            }
        }
    }

    @Override
    public void onResultFail(int api_id, String errorMsg) {

    }
}
