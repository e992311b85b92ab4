/*
 * Shows two tabs, single goods and brands, each backed by its own fragment and switched through a
 * TopTableScrollView. initView builds the tab titles and the title bar. initData creates the
 * fragments, wraps them in a CommonFragmentAdapter and configures the tab view, so tabTitles must
 * already exist when initData runs.
 */
package com.talrera.ecapp.module.vshop.activity;

import android.support.v4.app.Fragment;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.common.CommonFragmentAdapter;
import com.talrera.ecapp.module.vshop.fragment.SortBrandsFragment;
import com.talrera.ecapp.module.vshop.fragment.SortSingleGoodsFragment;
import com.talrera.ecapp.view.TopTableScrollView;

import java.util.ArrayList;
import java.util.List;

public class RankGoodsActivity extends BaseActivity {

    @InjectView(R.id.sortTopView)
    TopTableScrollView sortTopView;

    private List<Fragment> fragments;
    private String[] tabTitles;
    private CommonFragmentAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank_goods;
    }

    @Override
    protected void initView() {
        tabTitles = new String[] { getString(R.string.mine_single_goods), getString(R.string.mine_brand) };

        setCenterTitleRes(R.string.mine_sort);
        setTitleVisible(true);
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();

        // Fragment order matches tabTitles: index 0 is single goods and index 1 is brand.
        fragments.add(new SortSingleGoodsFragment());
        fragments.add(new SortBrandsFragment());

        pagerAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragments);

        sortTopView.setTextColorAndSize(17.0F, R.color.new_text_color);
        // Each tab gets half the screen width, for example 540 on a 1080-wide screen, and a height
        // of dp_50.
        sortTopView.setTableTextArray(tabTitles, screenWidth / 2, (int) getResources().getDimension(R.dimen.dp_50));
        sortTopView.setRedLineItemWidht((int) getResources().getDimension(R.dimen.dp_150));
        sortTopView.setViewPagerAdapter(pagerAdapter);
    }
}
