/*
 * Bill detail screen with four tabs (all, pay, withdrawals, income) hosted in a
 * TopTableScrollView. initView builds the tab titles. initData creates one BillDetailsFragment per
 * tab, sets each fragment's order type, then hands the titles and a pager adapter over those
 * fragments to the table. The adapter reads the fragments list directly, so list order is tab
 * order.
 */
package com.talrera.ecapp.module.mine.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.vshop.fragment.AlreadySendFragment;
import com.talrera.ecapp.view.TopTableScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单明细
 */
public class BillDetailsrActivity extends BaseActivity {
    @InjectView(R.id.orderTable)
    TopTableScrollView orderTable;

    private List<Fragment> fragments;
    private String[] titles;
    private OrderStatePageAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_detailsr;
    }

    @Override
    protected void initView() {
        setCenterTitleRes(R.string.mine_account_detail);
        setTitleVisible(true);
        titles = new String[]{getString(R.string.bill_details_all),
                getString(R.string.bill_details_pay),
                getString(R.string.bill_details_withdrawals),
                getString(R.string.bill_details_income)};
    }

    @Override
    protected void initData() {

        // Fragments are added in title order, so order types 0, 1, 2 and 3 line up by index with
        // the all, pay, withdrawals and income titles.
        fragments = new ArrayList<>();
        BillDetailsFragment all = new BillDetailsFragment();
        all.setOrderType(0);
        BillDetailsFragment pay = new BillDetailsFragment();
        pay.setOrderType(1);
        fragments.add(all);
        fragments.add(pay);
        BillDetailsFragment fragment2 = new BillDetailsFragment();
        fragment2.setOrderType(2);
        fragments.add(fragment2);

        BillDetailsFragment fragment4 = new BillDetailsFragment();
        fragment4.setOrderType(3);
        fragments.add(fragment4);

        pagerAdapter = new OrderStatePageAdapter(getSupportFragmentManager());
        // Each tab is a quarter of screenWidth, e.g. 1080 px gives 270 px tabs; titles must
        // already have been filled by initView.
        orderTable.setTableTextArray(titles, screenWidth / 4, (int) getResources().getDimension(R.dimen.dp_50));
        orderTable.setViewPagerAdapter(pagerAdapter);
    }


    public class OrderStatePageAdapter extends FragmentPagerAdapter {

        public OrderStatePageAdapter(FragmentManager fm) {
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

        /**
         * The empty body skips the superclass detach, so pages that scroll out of range keep their
         * fragments attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
