/*
 * Browses goods categories on two levels. A left list shows the large classes passed in the
 * intent, and a non-swipeable pager holds one GoodsDetailClassFragment per large class with its
 * sub-class list. Tapping a large class moves the select flag, flips the pager to the matching
 * page and updates the header text; tapping the header opens GoodsDetailClassActivity for the
 * selected class. The two intent lists must be index-aligned, with level2Sorts.get(i) belonging to
 * largeClasses.get(i).
 */
package com.talrera.ecapp.module.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.home.AddSortEntity;
import com.talrera.ecapp.entity.home.LargeClassEntity;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.home.adapter.GoodsClassAdapter;
import com.talrera.ecapp.module.home.fragment.GoodsDetailClassFragment;
import com.talrera.ecapp.view.NoScrollViewPager;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsClassActivity extends BaseActivity implements WNAdapter.OnItemClickListener {

    @InjectView(R.id.homeBackIv)
    ImageView homeBackIv;
    @InjectView(R.id.searchView)
    View searchView;
    @InjectView(R.id.goodsLevel1Rv)
    RecyclerView goodsLevel1Rv;
    @InjectView(R.id.goodsClassVp)
    NoScrollViewPager goodsClassVp;
    @InjectView(R.id.largeClassTv)
    TextView largeClassTv;

    /**
     * Intent keys under which callers pass the large-class list and the matching list of sub-class
     * lists.
     */
    public static String LEVEL1_EXTRA = "goods_class_level1";
    public static String LEVEL2_EXTRA = "GOODS_CLASS_LEVEL2";

    private List<LargeClassEntity> largeClasses;
    private List<List<AddSortEntity>> level2Sorts;

    private List<Fragment> fragments;
    private GoodsClassAdapter levelOneAdapter;

    /**
     * Position of the large class whose select flag is set; it starts at 0.
     */
    private int selectedIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_class;
    }

    @Override
    protected void initView() {
        fragments = new ArrayList<>();

        // Unchecked casts; a missing extra gives null. level2Sorts is read only when largeClasses
        // is non-empty, and it needs at least as many entries.
        largeClasses = (List<LargeClassEntity>) getIntent().getSerializableExtra(LEVEL1_EXTRA);
        level2Sorts = (List<List<AddSortEntity>>) getIntent().getSerializableExtra(LEVEL2_EXTRA);

        if (largeClasses != null && largeClasses.size() > 0) {
            // Marks the first class as selected, so the list and the header match page 0 of the
            // pager.
            largeClasses.get(0).setSelect(true);
            selectedIndex = 0;
            largeClassTv.setText(largeClasses.get(0).getName());
        }

        homeBackIv.setOnClickListener(this);
        searchView.setOnClickListener(this);
        largeClassTv.setOnClickListener(this);

        goodsLevel1Rv.setHasFixedSize(true);
        goodsLevel1Rv.setLayoutManager(new LinearLayoutManager(this));

        levelOneAdapter = new GoodsClassAdapter(this, R.layout.view_goods_class_item, largeClasses);
        goodsLevel1Rv.setAdapter(levelOneAdapter);
        levelOneAdapter.setOnItemClickLitener(this);

        if (largeClasses != null && largeClasses.size() > 0) {
            // One fragment is built per large class up front, each given its sub-class list and
            // its large class as arguments.
            for (int i = 0; i < largeClasses.size(); i++) {
                GoodsDetailClassFragment fragment = new GoodsDetailClassFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable(GoodsDetailClassFragment.ARG_CLASS_LIST, (Serializable) level2Sorts.get(i));
                bundle.putSerializable(GoodsDetailClassFragment.ARG_LARGE_CLASS, largeClasses.get(i));
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }

        // Swiping is off, so pages change only through the left list.
        goodsClassVp.setNoScroll(true);
        goodsClassVp.setAdapter(new GoodsPageAdapter(getSupportFragmentManager()));
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchView:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.homeBackIv:
                finish();
                break;
            case R.id.largeClassTv:
                // Nothing opens when the list is missing or the index is out of range. Otherwise
                // the detail screen gets position 0, the selected class's sub-classes, and its
                // name and id.
                if (largeClasses != null && selectedIndex < largeClasses.size()) {
                    Intent intent = new Intent(this, GoodsDetailClassActivity.class);
                    intent.putExtra(GoodsDetailClassActivity.currentPositionKey, 0);
                    intent.putExtra(GoodsDetailClassActivity.goodsClassDetailKey, (Serializable) level2Sorts.get(selectedIndex));
                    intent.putExtra(GoodsDetailClassActivity.largeClassNameKey, largeClasses.get(selectedIndex).getName());
                    intent.putExtra(GoodsDetailClassActivity.largeClassIdKey, largeClasses.get(selectedIndex).getId());
                    startActivity(intent);
                }
                break;
        }
    }

    public class GoodsPageAdapter extends FragmentPagerAdapter {
        public GoodsPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages come straight from the prebuilt fragments list, so page i is large class i.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The old flag is cleared through selectedIndex before selectedIndex is overwritten; in
        // the other order two items would stay marked. E.g. with 0 selected, tapping 2 shows page
        // 2, clears item 0, marks item 2 and puts item 2's name in the header.
        goodsClassVp.setCurrentItem(position);

        largeClasses.get(selectedIndex).setSelect(false);
        largeClasses.get(position).setSelect(true);
        levelOneAdapter.notifyDataSetChanged();
        selectedIndex = position;

        largeClassTv.setText(largeClasses.get(selectedIndex).getName());
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
