/*
 * Shows bills in three tabs (income, cost and to be confirmed) inside a TopTableScrollView.
 * initData builds the tab titles and the fragment list in the same order and styles the tab strip.
 * It then hands the strip a MyAdapter that serves fragments from that list.
 */
package com.talrera.ecapp.module.vshop.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.vshop.fragment.CostBillFragment;
import com.talrera.ecapp.module.vshop.fragment.IncomeBillFragment;
import com.talrera.ecapp.module.vshop.fragment.UnConfirmBillFragment;
import com.talrera.ecapp.view.TopTableScrollView;

import java.util.ArrayList;
import java.util.List;

public class BillManagerActivity extends BaseActivity {
    public static String TYPE_INCOME = "0";
    public static String TYPE_COST = "1";
    public static String TYPE_UNCONFIRMED = "2";
    @InjectView(R.id.tableScrollView)
    TopTableScrollView tableScrollView;
    private String[] tabTitles;
    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_manager;
    }

    @Override
    protected void initView() {
        setCenterTitleRes(R.string.main_v_shop_bills_manager);
        setTitleVisible(true);
    }

    @Override
    protected void initData() {
        // Titles are matched to fragments by index, so the two lists must be kept in the same
        // order and length.
        tabTitles = new String[]{getString(R.string.bills_income), getString(R.string.bills_cost), getString(R.string.bills_to_be_confirm)};
        fragments = new ArrayList<>();
        fragments.add(new IncomeBillFragment());
        fragments.add(new CostBillFragment());
        fragments.add(new UnConfirmBillFragment());

        tableScrollView.setTextColorAndSize(14, R.color.c_393C40);//设置tab字体颜色和大小
        // Each tab is a third of the screen width, matching the three titles, and dp_40 high.
        tableScrollView.setTableTextArray(tabTitles, App.screenWidth / 3, (int) getResources().getDimension(R.dimen.dp_40));//设置tab字体内容
        tableScrollView.setRedLineItemWidht((int) getResources().getDimension(R.dimen.dp_56));//设置红线宽度
        tableScrollView.setViewPagerAdapter(new MyAdapter(getSupportFragmentManager()));
    }

    /**
     * Returns the prebuilt fragment instances from fragments, so the page count is always that
     * list's size.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int index) {
            return fragments.get(index);

        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
