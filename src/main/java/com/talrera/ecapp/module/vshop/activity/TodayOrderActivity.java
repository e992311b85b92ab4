/*
 * Loads the shop's orders page by page and shows them in a RecyclerView, grouped by day.
 * requestOrders sends offset and pageSize with the account's credentials. onResultSuccess hands
 * each non-empty page to appendOrders, which folds consecutive orders with the same formatted day
 * into one TodayOrderEntity group. The scroll listener asks for the next page when a drag starts
 * near the last group, and the loading, loadMore and hasMoreData flags decide whether that request
 * is sent and how offset moves.
 */
package com.talrera.ecapp.module.vshop.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.mine.MemberOrderAcceptEntity;
import com.talrera.ecapp.entity.vshop.TodayOrderEntity;
import com.talrera.ecapp.entity.vshop.VShopOrderEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.vshop.adapter.TodayOrderAdapter;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.shop.ShopApi;
import com.talrera.ecapp.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class TodayOrderActivity extends BaseActivity implements OnResultListener {

    @InjectView(R.id.todayOrderRv)
    RecyclerView todayOrderRv;

    /**
     * Index of the first order to request; it starts at 0 and moves in steps of pageSize.
     */
    private int offset = 0;

    private int pageSize = 10;
    /**
     * Set by the first drag near the end and never cleared, so every later request advances offset
     * first.
     */
    private boolean loadMore;
    private boolean loading;

    /**
     * Starts false and becomes true only after a page comes back non-empty; an empty or unexpected
     * reply stops later drags from requesting.
     */
    private boolean hasMoreData;
    private TodayOrderAdapter orderAdapter;
    private String orderStatus;
    List<TodayOrderEntity> orderGroups;
    private String lastDay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_order;
    }

    @Override
    protected void initView() {
        setCenterTitleRes(R.string.main_today_order);
        setTitleVisible(true);
    }

    @Override
    protected void initData() {
        orderGroups = new ArrayList<>();
        // The adapter is built right after the request, over the same orderGroups list that
        // appendOrders fills.
        requestOrders();
        orderAdapter = new TodayOrderAdapter(TodayOrderActivity.this, R.layout.view_today_order_item, orderGroups);
        todayOrderRv.setLayoutManager(new LinearLayoutManager(TodayOrderActivity.this));
        todayOrderRv.setHasFixedSize(true);
        todayOrderRv.addOnScrollListener(new RecycleViewOnScrollListener());
        todayOrderRv.setAdapter(orderAdapter);
    }

    protected void requestOrders() {
        BaseSendEntity baseSendEntity = new BaseSendEntity();
        if (App.account != null) {
            baseSendEntity.user_id = App.account.getUserId();
            baseSendEntity.token = App.account.getToken();
            baseSendEntity.verify = App.account.getVerify();
            baseSendEntity.shop_id = App.account.getShopId();
        }
        // Example: with pageSize 10 the first request sends beginCount "0"; once loadMore is set,
        // the next sends "10", then "20".
        if (loadMore) {
            offset = offset + pageSize;
        }
        baseSendEntity.beginCount = String.valueOf(offset);
        baseSendEntity.selectCount = String.valueOf(pageSize);
        baseSendEntity.order_status = orderStatus;
        loading = true;
        Singlton.getInstance(ShopApi.class).queryShopOrderList(baseSendEntity, MemberOrderAcceptEntity.class, this);
    }

    private void appendOrders(List<VShopOrderEntity> orders) {
        // An empty list resets lastDay to a fixed marker so that grouping starts over.
        if (orderGroups == null || orderGroups.size() == 0) {
            lastDay = "123";
        }
        for (int i = 0; i < orders.size(); i++) {
            // addTime is parsed as a long, so a non-numeric value throws NumberFormatException.
            String todayDay = TimeUtil.getTimeFormatDay(Long.parseLong(orders.get(i).getAddTime()));
            // Only consecutive orders merge. An order with the same day as lastDay joins the last
            // group, which may come from an earlier page, and a new day opens a group; days A, A,
            // B give groups of 2 and 1.
            if (todayDay.equals(lastDay)) {
                orderGroups.get(orderGroups.size()-1).getMemberEntity().add(orders.get(i));
            } else {
                lastDay = todayDay;
                TodayOrderEntity todayOrderEntity = new TodayOrderEntity();
                todayOrderEntity.getMemberEntity().add(orders.get(i));
                todayOrderEntity.setTodayTime(lastDay);
                orderGroups.add(todayOrderEntity);
            }
        }
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResultSuccess(int requestCode, Object data) {
        loading = false;
        if (data instanceof MemberOrderAcceptEntity) {
            MemberOrderAcceptEntity acceptEntity = (MemberOrderAcceptEntity) data;
            if (acceptEntity != null) {
                List<VShopOrderEntity> orders = acceptEntity.getOrder_list();
                if (orders != null && orders.size() > 0) {
                    hasMoreData = true;
                    appendOrders(orders);
                    return;
                }
            }
        }
        // An empty list or any other reply type ends paging, because drags then send no request.
        hasMoreData = false;
    }

    @Override
    public void onResultFail(int requestCode, String msg) {
        loading = false;
        // A failed load-more gives back its offset step, so the next drag asks for the same page.
        if (loadMore) {
            offset = offset - pageSize;
        }
    }

    class RecycleViewOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                //已经停止滑动
                case RecyclerView.SCROLL_STATE_IDLE:
                    break;
                //拖动中
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastPositions = layoutManager.findLastVisibleItemPosition();
                    // Positions count day groups, not orders: with 5 groups, a drag while position
                    // 3 or later is visible triggers.
                    if (lastPositions >= orderGroups.size() - 2 && !loading) {
                        loadMore = true;
                        // loadMore is set even when hasMoreData is false and no request follows.
                        if (hasMoreData) {
                            requestOrders();
                        }
                    }
                    break;
                //由于惯性继续滑动
                case RecyclerView.SCROLL_STATE_SETTLING:
                    break;
            }
        }
    }
}
