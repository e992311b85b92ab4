/*
 * Builds the home page tab strip from product classes fetched from the server. initView sets the
 * title and click listeners. initData reads whether the brand tab should open first and starts the
 * fetch with this activity as listener. onResultSuccess then creates the fragments and tab names
 * in matching order and installs MyAdapter on the TopTableScrollView: recommend, an optional flash
 * sale and brand first, then one HomeCustomFragment per class. It also collects the class names,
 * ids and subclass lists that the class icon passes to GoodsClassActivity.
 */
package com.talrera.ecapp.module.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.home.AddSortEntity;
import com.talrera.ecapp.entity.home.GoodsClassEntity;
import com.talrera.ecapp.entity.home.GoodsClassifyEntity;
import com.talrera.ecapp.entity.home.LargeClassEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.brand.HomeBrandFragment;
import com.talrera.ecapp.module.home.fragment.FlashSaleFragment;
import com.talrera.ecapp.module.home.fragment.HomeCustomFragment;
import com.talrera.ecapp.module.home.fragment.HomeRecommendFragment;
import com.talrera.ecapp.module.message.activity.MessageBoxActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.home.HomeApi;
import com.talrera.ecapp.view.TopTableScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐
 */

public class HomeRecommendActivity extends BaseActivity implements OnResultListener {
    @InjectView(R.id.homeBackIv)
    ImageView homeBackIv;
    @InjectView(R.id.tableScrollView)
    TopTableScrollView tableScrollView;
    @InjectView(R.id.messageHintIv)
    ImageView messageHintIv;
    @InjectView(R.id.goodsClassIv)
    ImageView goodsClassIv;
    @InjectView(R.id.centerTitleTv)
    TextView centerTitleTv;
    private String[] classNames;
    private List<Fragment> fragments;
    /**
     * Subclass lists, one per class, in the same order as largeClasses; both are filled in
     * onResultSuccess and stay empty until a fetch succeeds.
     */
    private List<List<AddSortEntity>> thirdClasses;
    private List<LargeClassEntity> largeClasses;
    /**
     * Read from tagBrand. When true, the brand tab is selected once the tabs are built.
     */
    private boolean brandSelected;
    public static String tagBrand = "tag_brand";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_recommend;
    }

    @Override
    protected void initView() {
        centerTitleTv.setText(R.string.main_home2);
        thirdClasses = new ArrayList<>();
        largeClasses = new ArrayList<>();
        homeBackIv.setOnClickListener(this);
        messageHintIv.setOnClickListener(this);
        goodsClassIv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        brandSelected = getIntent().getBooleanExtra(tagBrand, false);
        // The response comes back to this activity through onResultSuccess or onResultFail; only a
        // GoodsClassifyEntity result builds the tabs.
        Singlton.getInstance(HomeApi.class).fetchGoodsClass(null, GoodsClassifyEntity.class, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.messageHintIv:
                startActivity(new Intent(this, MessageBoxActivity.class));
                break;
            case R.id.homeBackIv:
                finish();
                break;
            case R.id.goodsClassIv:
                Intent intent = new Intent(this, GoodsClassActivity.class);
                // Both lists are passed as they stand, so before a successful fetch they are
                // empty.
                intent.putExtra(GoodsClassActivity.LEVEL1_EXTRA, (Serializable) largeClasses);
                intent.putExtra(GoodsClassActivity.LEVEL2_EXTRA, (Serializable) thirdClasses);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResultSuccess(int apiCode, Object o) {
        // Results of any other type are ignored.
        if (o instanceof GoodsClassifyEntity) {
            GoodsClassifyEntity goodsClassifyEntity = (GoodsClassifyEntity) o;
            fragments = new ArrayList<>();
            // Number of fixed tabs ahead of the class tabs: recommend and brand, raised to 3 when
            // a flash sale tab is placed between them.
            int otherSize = 2;
            fragments.add(new HomeRecommendFragment());
            if (goodsClassifyEntity != null) {
                List<GoodsClassEntity> currentSortEntities = goodsClassifyEntity.getGoodsclass_list();
                if (currentSortEntities == null) {
                    // A missing class list is treated as empty, which still yields the fixed tabs.
                    currentSortEntities = new ArrayList<>();
                }
                if (currentSortEntities != null) {
                    int currentClass = currentSortEntities.size();
                    // The constant is compared against the server flag, so a null flag means no
                    // flash sale tab.
                    boolean flashSale = GoodsClassifyEntity.HAS_FLASH_SALE.equals(goodsClassifyEntity.getIf_activity_show());
                    int flashSaleCount = 0;
                    if (flashSale) {
                        otherSize = 3;
                        flashSaleCount = 1;
                        fragments.add(new FlashSaleFragment());
                    }
                    fragments.add(new HomeBrandFragment());
                    // Sized for the fixed tabs plus the class tabs; with 5 classes and a flash
                    // sale this makes 8 names, with the classes at indexes 3 to 7.
                    classNames = new String[currentClass + otherSize];
                    classNames[0] = getResources().getString(R.string.main_home_recommend);
                    // Names follow the order in which fragments were added above, so each tab
                    // title matches its page.
                    if (flashSaleCount != 0) {
                        classNames[1] = getResources().getString(R.string.main_home_flash_sale);
                        classNames[2] = getResources().getString(R.string.mine_brand);
                    } else {
                        classNames[1] = getResources().getString(R.string.mine_brand);
                    }

                    for (int i = 0; i < currentClass; i++) {
                        HomeCustomFragment fragment = new HomeCustomFragment();
                        GoodsClassEntity classEntity = currentSortEntities.get(i);
                        classNames[i + otherSize] = classEntity.getClassName();
                        LargeClassEntity entity = new LargeClassEntity();
                        entity.setName(classEntity.getClassName());
                        entity.setId(classEntity.getId());
                        // Appended in step with the tabs, so index i in largeClasses and
                        // thirdClasses matches tab i + otherSize.
                        largeClasses.add(entity);
                        thirdClasses.add(classEntity.getThird());
                        Bundle bundle = new Bundle();
                        // Each class page receives its class id under the literal key "goods_id".
                        bundle.putString("goods_id", classEntity.getId());
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                    }
                }
                tableScrollView.setTableTextArray(classNames, App.screenWidth / 6, (int) getResources().getDimension(R.dimen.dp_40));
                tableScrollView.setViewPagerAdapter(new MyAdapter(getSupportFragmentManager()));
                if (brandSelected) {
                    // Brand is the last fixed tab: index 2 with a flash sale and 1 without.
                    tableScrollView.setCurrentItem(otherSize - 1);
                } else {
                    tableScrollView.setCurrentItem(0);
                }
            }
        }
    }

    @Override
    public void onResultFail(int apiCode, String msg) {

    }

    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int arg0) {
            return fragments.get(arg0);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Empty override: pages that leave the screen are not detached, so every fragment created
         * stays attached to the FragmentManager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
