/*
 * Shows the user's orders as five tabs (all, to pay, to send, to receive, finished), each backed
 * by its own fragment in a pager inside the tab strip. initView builds the tab titles and
 * registers for bus events, and initData builds the fragments, sizes the tabs and opens the tab
 * named by the launching intent. Delete, cancel and payment events from elsewhere reach onEvent,
 * which refreshes only the tabs whose contents change. The fragment list is shared by the pager
 * adapter and onEvent, which reads it by fixed index.
 */
package com.talrera.ecapp.module.mine.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.event.BaseEvent;
import com.talrera.ecapp.entity.event.Events;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.vshop.fragment.AllOrdersFragment;
import com.talrera.ecapp.module.vshop.fragment.AlreadySendFragment;
import com.talrera.ecapp.module.vshop.fragment.FinishedOrderFragment;
import com.talrera.ecapp.module.vshop.fragment.NeedPayOrderFragment;
import com.talrera.ecapp.module.vshop.fragment.NeedSendOutFragment;
import com.talrera.ecapp.view.TopTableScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyOrderManagerActivity extends BaseActivity {
    /**
     * Intent extra key carrying the tab index to open, from 0 (all orders) to 4 (finished).
     */
    public static String orderStateExtra = "order_state";
    /**
     * Tab index read from the intent, used both to open the pager page and, one second later, to
     * scroll the strip.
     */
    private int selectedTab;
    private MineOrderStatePageAdapter pageAdapter;
    private String[] tabTitles;
    private List<Fragment> fragments;
    private AllOrdersFragment allOrdersFragment;
    private NeedPayOrderFragment needPayFragment;
    @InjectView(R.id.mineOrderTable)
    TopTableScrollView mineOrderTable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_manager;
    }

    @Override
    protected void initView() {
        // Titles must stay in the same order as the fragments added in initData, since tab i shows
        // fragment i.
        tabTitles = new String[]{getString(R.string.v_shop_order_all), getString(R.string.v_shop_order_need_pay),
                getString(R.string.v_shop_order_need_send), getString(R.string.v_shop_order_need_receive),
                getString(R.string.v_shop_order_finished)};
        // handleMessage ignores the message code and reads selectedTab only when the message
        // fires, so it uses the value set by selectInitialTab rather than the one current at this
        // call.
        scrollHandler.sendEmptyMessageDelayed(1000,1000);
        setCenterTitleRes(R.string.v_shop_mine_order);
        setTitleVisible(true);
        // Registration is undone in onDestroy; without it the bus would keep delivering events to
        // a destroyed activity.
        EventBus.getDefault().register(this);
    }

    // Scrolls the tab strip to the selected tab after a short delay
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mineOrderTable.setScrollDistance(selectedTab);
        }
    };

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only the first two tabs are reloaded; the new intent's tab extra is not read, so the visible
     * tab stays the same.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (allOrdersFragment != null) {
            allOrdersFragment.reload();
        }
        if (needPayFragment != null) {
            needPayFragment.reload();
        }
    }

    @Override
    protected void initData() {
        // Order is fixed: onEvent casts entries 0, 1 and 2 to these exact fragment classes, so
        // reordering would throw ClassCastException.
        allOrdersFragment = new AllOrdersFragment();
        needPayFragment = new NeedPayOrderFragment();
        fragments = new ArrayList<>();
        fragments.add(allOrdersFragment);
        fragments.add(needPayFragment);
        fragments.add(new NeedSendOutFragment());
        fragments.add(new AlreadySendFragment());
        fragments.add(new FinishedOrderFragment());
        pageAdapter = new MineOrderStatePageAdapter(getSupportFragmentManager());
        // Each tab is a fifth of the screen width, so all five fill it exactly; for example a 1080
        // px screen gives 216 px per tab, dp_50 high.
        mineOrderTable.setTableTextArray(tabTitles ,screenWidth/5, (int) getResources().getDimension(R.dimen.dp_50));
        mineOrderTable.setViewPagerAdapter(pageAdapter);
        selectInitialTab();
    }

    private void selectInitialTab() {
        // A missing extra gives 0, the all-orders tab; the value is not range-checked against the
        // five tabs.
        selectedTab = getIntent().getIntExtra(orderStateExtra, 0);

        mineOrderTable.setCurrentItem(selectedTab);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mineReturnIv:
                finish();
                break;
        }
    }

    /**
     * Serves pages straight from the activity's fragment list, so page count and order follow that
     * list.
     */
    public class MineOrderStatePageAdapter extends FragmentPagerAdapter {


        public MineOrderStatePageAdapter(FragmentManager fm) {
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
         * Left empty, so the base class never detaches a fragment that scrolls out of range and
         * every tab keeps its state.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * A deleted order is filtered out of the two tabs that can list it by its id, passed as the
     * event object; a cancel reloads those two tabs, and a payment also reloads the to-send tab,
     * where the paid order now belongs.
     */
    @Subscribe
    public void onEvent(BaseEvent event) {
        if (Events.DELETE_ORDER == event.getEventId()) {
            String orderId = (String) event.getObject();
            ((AllOrdersFragment) fragments.get(0)).setTabFilter(orderId);
            ((NeedPayOrderFragment) fragments.get(1)).setTabFilter(orderId);
        } else if (Events.CANCLE_ORDER == event.getEventId()) {
            ((AllOrdersFragment) fragments.get(0)).reload();
            ((NeedPayOrderFragment) fragments.get(1)).reload();
        } else if (Events.PAY_SUCCESS == event.getEventId()) {
            ((AllOrdersFragment) fragments.get(0)).reload();
            ((NeedPayOrderFragment) fragments.get(1)).reload();
            ((NeedSendOutFragment) fragments.get(2)).reload();
        }
    }
}
