/*
 * Shows one product on two tabs, product details and cloud documents, held in a NoScrollViewPager
 * that GoodsDetailAdapter fills from the fragments list. initView builds both fragments, hands
 * them the product id from the launching Intent and installs the adapter. initData loads the tab
 * colours and, when the activity was launched from the goods manager, switches to the documents
 * tab. The boolean goodsDetailSelected records which tab is styled as active, and the two tab
 * methods restyle only when it changes. The product entity reaches this activity through
 * onGoodsLoaded, and the share dialog needs it before it can open.
 */
package com.talrera.ecapp.module.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.home.GoodsEntity;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.home.fragment.CloudDocumentFragment;
import com.talrera.ecapp.module.home.fragment.GoodsDetailFragment;
import com.talrera.ecapp.module.shopping.activity.ShoppingActivity;
import com.talrera.ecapp.view.NoScrollViewPager;
import com.talrera.ecapp.view.dialog.ShareGoodsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */

public class GoodsDetailActivity extends BaseActivity implements GoodsDetailFragment.CallBackValue {
    @InjectView(R.id.backIv)
    ImageView backIv;
    @InjectView(R.id.goodsDetailTv)
    TextView goodsDetailTv;
    @InjectView(R.id.goodsDetailRedView)
    View goodsDetailRedView;
    @InjectView(R.id.documentTv)
    TextView documentTv;
    @InjectView(R.id.documentRedView)
    View documentRedView;
    @InjectView(R.id.shareIv)
    ImageView shareIv;
    @InjectView(R.id.uploadIv)
    ImageView uploadIv;
    @InjectView(R.id.goodsDetailVp)
    NoScrollViewPager goodsDetailVp;
    @InjectView(R.id.detailTopView)
    View detailTopView;
    @InjectView(R.id.shoppingCartIv)
    ImageView shoppingCartIv;
    @InjectView(R.id.shoppingCartRl)
    RelativeLayout shoppingCartRl;
    @InjectView(R.id.shoppingCartCountTv)
    TextView shoppingCartCountTv;
    /**
     * Page indexes passed to setCurrentItem; they match the order in which initView adds the two
     * fragments, details at 0 and documents at 1.
     */
    public final int goodsDetailTab = 0;
    public final int documentTab = 1;
    /**
     * Value compared against the comeFromKey extra in initData; a match opens the activity on the
     * documents tab.
     */
    public static String goodsManagerComeFromKey = "come_from_GoodsManagerActivity";//商品管理界面
    public static String comeFromKey = "come_from";

    private List<Fragment> fragments;
    private GoodsDetailFragment goodsDetailFragment;
    private CloudDocumentFragment cloudDocumentFragment;
    private int themeRedColor, grayColor;
    /**
     * Starts true, so the first showGoodsDetailTab call in initView skips the restyling block; the
     * starting colours and underline of the details tab therefore come from the layout.
     */
    private boolean goodsDetailSelected = true;
    private ShareGoodsDialog shareDialog;
    /**
     * Null until onGoodsLoaded runs; while it is null, showShareDialog does not open the dialog.
     */
    private GoodsEntity goodsEntity;
    private String goodId, goodName;
    public static String goodIdKey = "good_id";
    public static String goodNameKey = "good_name";
    public String comeFrom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initView() {
        fragments = new ArrayList<>();
        // Every listener is this activity, and onClick tells the views apart by id.
        backIv.setOnClickListener(this);
        goodsDetailTv.setOnClickListener(this);
        documentTv.setOnClickListener(this);
        shareIv.setOnClickListener(this);
        uploadIv.setOnClickListener(this);
        shoppingCartRl.setOnClickListener(this);
        // Both fragments get their arguments in setFragmentArguments, which runs before the adapter
        // is set.
        goodsDetailFragment = new GoodsDetailFragment();
        cloudDocumentFragment = new CloudDocumentFragment();
        fragments.add(goodsDetailFragment);
        fragments.add(cloudDocumentFragment);
        setFragmentArguments();
        // goodsDetailSelected is still true here, so this call only sets the pager item and
        // changes no styling.
        showGoodsDetailTab();
        goodsDetailVp.setAdapter(new GoodsDetailAdapter(getSupportFragmentManager()));
        goodsDetailVp.setNoScroll(true);
    }

    private void setFragmentArguments() {
        // goodName is kept only for the upload Intent; the fragments receive just the id.
        goodId = getIntent().getStringExtra(goodIdKey);
        goodName = getIntent().getStringExtra(goodNameKey);
        Bundle bundle = new Bundle();
        // The same Bundle instance goes to both fragments, so both read the id under goodIdKey; a
        // missing extra puts null there.
        bundle.putString(goodIdKey, goodId);
        goodsDetailFragment.setArguments(bundle);
        cloudDocumentFragment.setArguments(bundle);
    }

    @Override
    protected void initData() {
        // Loaded before the showDocumentTab call below, which reads both colours when it restyles
        // the tab labels.
        themeRedColor = getResources().getColor(R.color.main_theme_red);
        grayColor = getResources().getColor(R.color.c_87898B);
        comeFrom = getIntent().getStringExtra(comeFromKey);
        // Calling equals on the constant means a missing come_from extra (null) does not throw; it
        // simply leaves the details tab showing.
        if (goodsManagerComeFromKey.equals(comeFrom)) {
            showDocumentTab();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.goodsDetailTv:
                showGoodsDetailTab();
                break;
            case R.id.documentTv:
                showDocumentTab();
                break;
            case R.id.shoppingCartRl:
                // Opens the shopping cart without passing any extras.
                startActivity(new Intent(this, ShoppingActivity.class));
                break;
            case R.id.shareIv:
                showShareDialog();
                break;
            case R.id.uploadIv:
                // The upload icon is visible only while the documents tab is active (see
                // showDocumentTab); it passes the product id and name on under the same keys this
                // activity read them with.
                Intent intent = new Intent(this, CopyEditorActivity.class);
                intent.putExtra(goodIdKey, goodId);
                intent.putExtra(goodNameKey, goodName);
                startActivity(intent);
                break;
        }
    }

    private void showGoodsDetailTab() {
        // Restyles only on a real switch: it hides the upload icon, turns the details label theme
        // red and shows its underline, and turns the documents label gray. The pager is moved on
        // every call, even when the flag was already true.
        if (!goodsDetailSelected) {
            goodsDetailSelected = true;
            uploadIv.setVisibility(View.GONE);
            goodsDetailTv.setTextColor(themeRedColor);
            documentTv.setTextColor(grayColor);
            goodsDetailRedView.setVisibility(View.VISIBLE);
            documentRedView.setVisibility(View.GONE);
        }
        goodsDetailVp.setCurrentItem(goodsDetailTab);
    }

    private void showDocumentTab() {
        // Mirror of showGoodsDetailTab: on a switch the upload icon becomes visible and the
        // documents label and underline take the active style.
        if (goodsDetailSelected) {
            goodsDetailSelected = false;
            uploadIv.setVisibility(View.VISIBLE);
            documentTv.setTextColor(themeRedColor);
            goodsDetailTv.setTextColor(grayColor);
            goodsDetailRedView.setVisibility(View.GONE);
            documentRedView.setVisibility(View.VISIBLE);
        }
        goodsDetailVp.setCurrentItem(documentTab);
    }

    /**
     * Pages come straight from the fragments list, so there are two pages, and positions map to
     * goodsDetailTab and documentTab.
     */
    public class GoodsDetailAdapter extends FragmentPagerAdapter {

        public GoodsDetailAdapter(FragmentManager fm) {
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

    private void showShareDialog() {
        // Created on first use and reused on later taps; the gravity is set again on each tap.
        if (shareDialog == null) {
            shareDialog = new ShareGoodsDialog(this, true);
        }
        shareDialog.setGravity(Gravity.BOTTOM);
        // If the fragment has not yet reported its product, the tap does nothing.
        if (goodsEntity != null) {
            shareDialog.setGoodsShareData(goodsEntity);
            shareDialog.toggleDialog();
        }
    }

    @Override
    public void onGoodsLoaded(GoodsEntity g) {
        this.goodsEntity = g;
    }

    /**
     * Height in pixels of the top bar view; View.getHeight returns 0 until that view has been laid
     * out.
     */
    public int getTopBarHeight() {
        return detailTopView.getHeight();
    }
}
