/*
 * Order management screen with five tabs: all, awaiting payment, awaiting shipment, awaiting
 * receipt and finished. Each tab is backed by its own fragment. initView builds the tab titles and
 * wires the back and search taps. initData builds the fragment list in the same order as the
 * titles, wraps it in a pager adapter and hands both to the TopTableScrollView. The titles must
 * therefore be set before initData runs. The back icon finishes the activity, and the search field
 * opens OrderSearchActivity. The result callbacks do nothing.
 */
package com.talrera.ecapp.module.vshop.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.mine.activity.OrderSearchActivity;
import com.talrera.ecapp.module.vshop.fragment.AllFragment;
import com.talrera.ecapp.module.vshop.fragment.AlreadySendFragment;
import com.talrera.ecapp.module.vshop.fragment.FinishedOrderFragment;
import com.talrera.ecapp.module.vshop.fragment.NeedPayOrderFragment;
import com.talrera.ecapp.module.vshop.fragment.NeedSendOutFragment;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.view.TopTableScrollView;

import java.util.ArrayList;
import java.util.List;

public class OrderManagerActivity extends BaseActivity implements OnResultListener {


    @InjectView(R.id.orderTable)
    TopTableScrollView orderTable;
    @InjectView(R.id.returnIv)
    ImageView returnIv;//返回
    @InjectView(R.id.searchOrderEt)
    TextView searchOrderEt;//搜索订单

    private OrderStatePageAdapter pagerAdapter;
    private String[] tabTitles;
    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_manager;
    }

    @Override
    protected void initView() {
        tabTitles = new String[]{
                getString(R.string.v_shop_order_all), getString(R.string.v_shop_order_need_pay),
                getString(R.string.v_shop_order_need_send), getString(R.string.v_shop_order_need_receive),
                getString(R.string.v_shop_order_finished)};

        returnIv.setOnClickListener(this);
        searchOrderEt.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<Fragment>();

        fragments.add(new AllFragment());
        fragments.add(new NeedPayOrderFragment());
        fragments.add(new NeedSendOutFragment());
        fragments.add(new AlreadySendFragment());
        fragments.add(new FinishedOrderFragment());
        pagerAdapter = new OrderStatePageAdapter(getSupportFragmentManager());

        // Each tab gets a fifth of the screen width, so the five tabs fill one row. For example, a
        // screen 1080 px wide gives 216 px per tab. The tab height is the dp_50 dimension in
        // pixels.
        orderTable.setTableTextArray(tabTitles, screenWidth / 5, ((int) getResources().getDimension(R.dimen.dp_50)));
        orderTable.setViewPagerAdapter(pagerAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returnIv:
                this.finish();
                break;
            case R.id.searchOrderEt:
                startActivity(new Intent(this, OrderSearchActivity.class));
                break;
        }
    }

    @Override
    public void onResultSuccess(int code, Object result) {

    }

    @Override
    public void onResultFail(int code, String message) {

    }

    /**
     * Maps pager position to the fragment at the same index in fragments, so position 1 is the
     * awaiting-payment tab.
     */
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
         * Left empty without calling super, so fragments are never detached when their page
         * scrolls out of range. All five stay attached once they have been created.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

}
