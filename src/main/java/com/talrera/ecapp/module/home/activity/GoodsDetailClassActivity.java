/*
 * Shows the goods of one large product class as tabs in a TopTableScrollView: an "all" tab first,
 * then one tab per subclass. initView reads the subclass list, title, class id and starting tab
 * from the launching Intent. initData then builds the tab names and fragments in matching order
 * and installs MyAdapter, which serves pages from the fragments list. The back icon finishes the
 * activity, and the class icon opens SearchActivity.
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
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.home.fragment.DetailClassGoodsFragment;
import com.talrera.ecapp.module.home.fragment.HomeCustomFragment;
import com.talrera.ecapp.view.TopTableScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情分类
 */

public class GoodsDetailClassActivity extends BaseActivity {
    @InjectView(R.id.tableScrollView)
    TopTableScrollView goodsDetailClassView;
    @InjectView(R.id.homeBackIv)
    ImageView homeBackIv;
    @InjectView(R.id.messageHintIv)
    ImageView messageHintIv;
    @InjectView(R.id.goodsClassIv)
    ImageView goodsClassIv;
    @InjectView(R.id.centerTitleTv)
    TextView centerTitleTv;
    private String[] classNames;
    private List<Fragment> fragments;
    private List<AddSortEntity> sortEntities;
    public static String currentPositionKey = "current_position";
    public static String goodsClassDetailKey = "goods_class_detail";
    public static String largeClassNameKey = "large_class_name";
    public static String largeClassIdKey = "large_class_id";
    /**
     * Tab index to open, read from currentPositionKey with a default of 0; index 0 is the all tab,
     * so subclass i sits at index i + 1.
     */
    private int currentPosition;
    private String largeClassName, largeClassId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail_class;
    }

    @Override
    protected void initView() {
        currentPosition = getIntent().getIntExtra(currentPositionKey, 0);
        // The Serializable extra is cast to a List of AddSortEntity; a missing extra leaves
        // sortEntities null, which initData checks.
        sortEntities = (List<AddSortEntity>) getIntent().getSerializableExtra(goodsClassDetailKey);
        fragments = new ArrayList<>();
        messageHintIv.setVisibility(View.GONE);
        homeBackIv.setOnClickListener(this);
        goodsClassIv.setOnClickListener(this);
        largeClassName = getIntent().getStringExtra(largeClassNameKey);
        centerTitleTv.setText(largeClassName);
        largeClassId = getIntent().getStringExtra(largeClassIdKey);
    }

    @Override
    protected void initData() {
        // With no subclasses nothing is built, not even the all tab, and the tab view gets no
        // adapter.
        if (sortEntities == null || sortEntities.size() <= 0) {
            return;
        }
        int currentSize = sortEntities.size();
        // One slot more than the subclasses, for the all tab; with 3 subclasses the names run all,
        // s0, s1, s2, and fragments gets 4 entries in the same order.
        classNames = new String[currentSize + 1];
        classNames[0] = getString(R.string.main_all);
        HomeCustomFragment fragment = new HomeCustomFragment();
        Bundle bundle = new Bundle();
        // The all tab loads by the large class id, passed under the literal key "goods_id".
        bundle.putString("goods_id", largeClassId);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        for (int i = 0; i < currentSize; i++) {
            classNames[i + 1] = sortEntities.get(i).getClassName();
            DetailClassGoodsFragment fragment1 = new DetailClassGoodsFragment();
            Bundle bundle1 = new Bundle();
            // Each subclass page gets that subclass's id under
            // DetailClassGoodsFragment.goodsIdKey.
            bundle1.putString(DetailClassGoodsFragment.goodsIdKey, sortEntities.get(i).getId());
            fragment1.setArguments(bundle1);
            fragments.add(fragment1);

        }
        // Each tab is a sixth of the screen width (1080 px gives 180 px per tab) and dp_40 tall,
        // with the dimension truncated to int.
        goodsDetailClassView.setTableTextArray(classNames, App.screenWidth / 6, (int) getResources().getDimension(R.dimen.dp_40));
        goodsDetailClassView.setViewPagerAdapter(new MyAdapter(getSupportFragmentManager()));
        // The position is not range-checked here; it needs to be below sortEntities.size() + 1.
        goodsDetailClassView.setCurrentItem(currentPosition);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's handling runs first, then the ids specific to this screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.homeBackIv:
                finish();
                break;
            case R.id.goodsClassIv:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            default:

        }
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
         * Left empty, so the FragmentPagerAdapter default that detaches a page leaving the screen
         * is skipped, and every visited fragment stays attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
