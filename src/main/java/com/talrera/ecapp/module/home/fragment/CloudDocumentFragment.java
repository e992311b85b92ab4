/*
 * Hosts two pages in a ViewPager, an OfficialMaterialFragment at index 0 and a MyMaterialFragment
 * at index 1, with two text tabs above them. initView creates both child fragments and registers
 * the listeners. initData then attaches the pager adapter and copies the goods id from this
 * fragment's arguments into one Bundle given to both children. Tapping a tab moves the pager, and
 * page selection recolors the tabs so the selected one uses the theme red.
 */
package com.talrera.ecapp.module.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.BaseFragment;
import com.talrera.ecapp.module.home.activity.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CloudDocumentFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Key under which the children receive the goods id; it differs from the key this fragment
     * reads its own id with.
     */
    public static String goodsIdKey = "goods_id";
    @InjectView(R.id.viewPager)
    ViewPager viewPager;

    @InjectView(R.id.officialMaterialTv)
    TextView officialMaterialTv;
    @InjectView(R.id.myMaterialTv)
    TextView myMaterialTv;

    /**
     * Page order matters: position 0 is the official list and position 1 is the other list,
     * matching the tab click and color logic below.
     */
    private List<Fragment> fragments;
    private int activeColor;
    private int inactiveColor;

    private OfficialMaterialFragment officialFragment;
    private MyMaterialFragment myMaterialFragment;

    public class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager manager) {
            super(manager);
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


    private String goodsId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloud_document;
    }

    @Override
    protected void initView() {
        activeColor = getActivity().getResources().getColor(R.color.main_theme_red);
        inactiveColor = getActivity().getResources().getColor(R.color.c_4F5054);

        fragments = new ArrayList<>();
        officialFragment = new OfficialMaterialFragment();
        myMaterialFragment = new MyMaterialFragment();
        fragments.add(officialFragment);
        fragments.add(myMaterialFragment);

        officialMaterialTv.setOnClickListener(this);
        myMaterialTv.setOnClickListener(this);

        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {
        // The child fragment manager makes the pages children of this fragment.
        viewPager.setAdapter(new MyFragmentAdapter(getChildFragmentManager()));
        viewPager.setCurrentItem(0);

        passGoodsIdToChildren();
    }

    private void passGoodsIdToChildren() {
        // Expects this fragment's arguments to hold the id under GoodsDetailActivity.goodIdKey.
        goodsId = getArguments().getString(GoodsDetailActivity.goodIdKey);

        Bundle bundle = new Bundle();
        bundle.putString(goodsIdKey, goodsId);

        // Both children receive the same Bundle instance.
        officialFragment.setArguments(bundle);
        myMaterialFragment.setArguments(bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.officialMaterialTv:
                viewPager.setCurrentItem(0);
                break;
            case R.id.myMaterialTv:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // Any index other than 0 counts as the second tab; for example, index 1 turns myMaterialTv
        // red and officialMaterialTv gray.
        if (i == 0) {
            officialMaterialTv.setTextColor(activeColor);
            myMaterialTv.setTextColor(inactiveColor);
        } else {
            officialMaterialTv.setTextColor(inactiveColor);
            myMaterialTv.setTextColor(activeColor);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
