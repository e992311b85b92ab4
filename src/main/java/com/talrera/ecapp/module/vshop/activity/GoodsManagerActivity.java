/*
 * Hosts the shop's goods management screen: a header built from App.account and two tabs, single
 * goods and brand management. The tabs are pages 0 and 1 of a pager backed by two fragments
 * created in initData. Tab clicks switch the page and styling. The header icons close the screen,
 * open the ranking or preview screens, or toggle the shop share dialog. Public methods open share
 * dialogs for one goods item or one brand. The activity is subscribed to EventBus between onCreate
 * and onDestroy, so a DELETE_GOODS event can remove the item from the single-goods fragment.
 */
package com.talrera.ecapp.module.vshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.event.BaseEvent;
import com.talrera.ecapp.entity.event.Events;
import com.talrera.ecapp.entity.home.AddBrandEntity;
import com.talrera.ecapp.entity.home.GoodsEntity;
import com.talrera.ecapp.entity.vshop.BrandManageEntity;
import com.talrera.ecapp.entity.vshop.SingleGoodsEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.vshop.fragment.BrandManageFragment;
import com.talrera.ecapp.module.vshop.fragment.SingleGoodsFragment;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.NoScrollViewPager;
import com.talrera.ecapp.view.dialog.ShareBrandsOrFindDialog;
import com.talrera.ecapp.view.dialog.ShareGoodsDialog;
import com.talrera.ecapp.view.dialog.VShopShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class GoodsManagerActivity extends BaseActivity {

    @InjectView(R.id.topBackgroundIv)
    ImageView topBackgroundIv;
    @InjectView(R.id.goodsManagerIconIv)
    ImageView goodsManagerIconIv;
    @InjectView(R.id.goodsManagerUserNameTv)
    TextView goodsManagerUserNameTv;
    @InjectView(R.id.goodsManagerWelcomeTv)
    TextView goodsManagerWelcomeTv;
    @InjectView(R.id.singleGoodsTv)
    TextView singleGoodsTv;
    @InjectView(R.id.brandManagerTv)
    TextView brandManagerTv;
    @InjectView(R.id.singleGoodsLine)
    View singleGoodsLine;
    @InjectView(R.id.brandManagerLine)
    View brandManagerLine;
    @InjectView(R.id.goodsManagerVp)
    NoScrollViewPager goodsManagerVp;


    private SingleGoodsFragment singleGoodsFragment;
    private BrandManageFragment brandManageFragment;

    /**
     * Page list read by GoodsManagerAdapter. Its order defines the pager indices that onClick
     * passes to setCurrentItem.
     */
    private List<Fragment> fragments;

    /**
     * Tab text colors, resolved in initData and applied to the selected and unselected tab titles.
     */
    private int themeRedColor, grayColor;
    /**
     * Starts true because the pager opens on page 0; onClick keeps it in step with the page shown.
     */
    private boolean singleGoodsSelected = true;// 区分单品管理和品牌管理的标识值


    /**
     * Share dialogs are created on first use and kept, so later calls reuse the same instance.
     */
    private ShareGoodsDialog shareGoodsDialog;
    private ShareBrandsOrFindDialog shareBrandsDialog;
    private VShopShareDialog vShopShareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must stay paired with the unregister in onDestroy; otherwise the bus keeps
        // delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_manager;
    }

    @Override
    protected void initView() {
        // Same shadow on the name and welcome texts: radius 3, no horizontal offset, 1 pixel down.
        this.goodsManagerUserNameTv.setShadowLayer(3, 0, 1, getResources().getColor(R.color.shadow_color));
        this.goodsManagerWelcomeTv.setShadowLayer(3, 0, 1, getResources().getColor(R.color.shadow_color));
        showShopHeader();
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        themeRedColor = getResources().getColor(R.color.main_theme_red);
        grayColor = getResources().getColor(R.color.main_top_default_gray);

        singleGoodsFragment = new SingleGoodsFragment();
        brandManageFragment = new BrandManageFragment();
        fragments.add(singleGoodsFragment);
        fragments.add(brandManageFragment);
        goodsManagerVp.setAdapter(new GoodsManagerAdapter(getSupportFragmentManager()));
        // Turns on the custom pager's noScroll mode. Pages change through setCurrentItem in the
        // tab clicks in onClick.
        goodsManagerVp.setNoScroll(true);
    }


    /**
     * 显示店铺背景、头像、名称和欢迎语
     */
    private void showShopHeader() {
        // Without an account, the header keeps whatever the layout shows. Each image falls back to
        // a bundled resource when its URL is empty.
        if (App.account != null) {
            if (!TextUtils.isEmpty(App.account.getShopBackgroundImage())) {
                ImageUtil.loadImg(this, topBackgroundIv, App.account.getShopBackgroundImage());
            } else {
                ImageUtil.loadImg(this, topBackgroundIv, R.mipmap.home_default_shop_backgroud);
            }

            if (!TextUtils.isEmpty(App.account.getAvatar())) {
                ImageUtil.loadRoundImg(this, goodsManagerIconIv, App.account.getAvatar());
            } else {
                ImageUtil.loadRoundImg(this, goodsManagerIconIv, R.mipmap.default_icon);
            }

            // The name falls back to the mobile number and the welcome line to a default string.
            // The welcome text comes from the QrPath field, which EditShopActivity writes as the
            // shop introduction.
            if (TextUtils.isEmpty(App.account.getShopName())) {
                goodsManagerUserNameTv.setText(App.account.getMobile());
            } else {
                goodsManagerUserNameTv.setText(App.account.getShopName());
            }
            if (TextUtils.isEmpty(App.account.getQrPath())) {
                goodsManagerWelcomeTv.setText(getString(R.string.vshop_default_welcome_text));
            } else {
                goodsManagerWelcomeTv.setText(App.account.getQrPath());
            }
        }
    }

    @OnClick({R.id.shareIv, R.id.returnIv, R.id.rankIv, R.id.previewIv, R.id.singleGoodsTv, R.id.brandManagerTv})
    @Override
    public void onClick(View v) {
        // BaseActivity handles the click first; the switch then acts only on the ids bound to this
        // method.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.returnIv:
                finish();
                break;
            case R.id.rankIv:
                Intent rankIntent = new Intent(this, RankGoodsActivity.class);
                startActivity(rankIntent);
                break;
            case R.id.shareIv:
                showShareShopDialog();
                break;
            case R.id.previewIv:
                Intent previewIntent = new Intent(this, PreviewShopActivity.class);
                startActivity(previewIntent);
                break;
            case R.id.singleGoodsTv:
                // The guard skips all work when the tab is already selected. Otherwise colors,
                // underline and page change together, keeping singleGoodsSelected true exactly
                // when page 0 is shown.
                if (!singleGoodsSelected) {
                    singleGoodsSelected = true;
                    singleGoodsTv.setTextColor(themeRedColor);
                    brandManagerTv.setTextColor(grayColor);
                    singleGoodsLine.setVisibility(View.VISIBLE);
                    brandManagerLine.setVisibility(View.GONE);
                    goodsManagerVp.setCurrentItem(0);
                }
                break;
            case R.id.brandManagerTv:
                if (singleGoodsSelected) {
                    singleGoodsSelected = false;
                    singleGoodsTv.setTextColor(grayColor);
                    brandManagerTv.setTextColor(themeRedColor);
                    singleGoodsLine.setVisibility(View.GONE);
                    brandManagerLine.setVisibility(View.VISIBLE);
                    goodsManagerVp.setCurrentItem(1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 分享单品
     */
    public void showShareGoodsDialog(SingleGoodsEntity singleEntity) {
        // Copies the fields the goods share dialog needs into a GoodsEntity; goods_photo becomes
        // the main photo.
        GoodsEntity goodsEntity = new GoodsEntity();
        goodsEntity.setId(singleEntity.getGoods_id());
        goodsEntity.setGoods_name(singleEntity.getGoods_name());
        goodsEntity.setGoods_current_price(singleEntity.getGoods_current_price());
        goodsEntity.setGoods_main_photo(singleEntity.getGoods_photo());
        goodsEntity.setGoods_profit(singleEntity.getGoods_profit());
        if (shareGoodsDialog == null) {
            shareGoodsDialog = new ShareGoodsDialog(this, true);
        }
        // Gravity and data are set on every call, so a reused dialog shows the latest item.
        // toggleDialog then shows or hides it.
        shareGoodsDialog.setGravity(Gravity.BOTTOM);
        shareGoodsDialog.setGoodsShareData(goodsEntity);
        shareGoodsDialog.toggleDialog();
    }

    /**
     * 分享品牌
     */
    public void showShareBrandDialog(BrandManageEntity brandEntity) {
        // Copies the brand's id, name, photo and remark into an AddBrandEntity, the type the brand
        // share dialog takes.
        AddBrandEntity entity = new AddBrandEntity();
        entity.setId(brandEntity.getBrand_id());
        entity.setName(brandEntity.getBrand_name());
        entity.setPhoto(brandEntity.getBrand_photo());
        entity.setRemark(brandEntity.getRemark());
        if (shareBrandsDialog == null) {
            shareBrandsDialog = new ShareBrandsOrFindDialog(this, true);
        }
        shareBrandsDialog.setGravity(Gravity.BOTTOM);
        shareBrandsDialog.setBrandsShareData(entity);
        shareBrandsDialog.toggleDialog();
    }


    public void showShareShopDialog() {
        if (vShopShareDialog == null) {
            vShopShareDialog = new VShopShareDialog(this, true);
        }
        vShopShareDialog.setGravity(Gravity.BOTTOM);
        vShopShareDialog.toggleDialog();
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        // Only DELETE_GOODS is handled, and the event object is passed unchanged to
        // SingleGoodsFragment.removeGoods. With no thread mode given, EventBus delivers on the
        // posting thread.
        if (event.getCode() == Events.DELETE_GOODS) {
            if (singleGoodsFragment != null) {
                singleGoodsFragment.removeGoods(event.getObject());
            }
        }
    }


    /**
     * An inner class, so it reads the activity's fragments list directly. getCount is 2 once
     * initData has filled that list.
     */
    public class GoodsManagerAdapter extends FragmentPagerAdapter {

        public GoodsManagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


}
