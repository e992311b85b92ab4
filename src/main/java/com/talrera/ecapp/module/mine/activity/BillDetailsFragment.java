/*
 * Shows a bill list in a RecyclerView with an empty-state view and requests orders from the server
 * page by page. initData builds the list, binds the adapter, toggles the empty view and then
 * issues a shop order query. A scroll listener requests the next page of orders as the user drags
 * near the end. Both requests share beginCount, selectCount and orderStatus. Each successful
 * response clears hasMore, which stops paging, and no response is added to the list.
 */
package com.talrera.ecapp.module.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.mine.MemberOrderAcceptEntity;
import com.talrera.ecapp.entity.mine.OrderAcceptEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseFragment;
import com.talrera.ecapp.module.mine.adapter.BillDetailsAdapter;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.mine.MineApi;
import com.talrera.ecapp.net.shop.ShopApi;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.ArrayList;
import java.util.List;

public class BillDetailsFragment extends BaseFragment implements OnResultListener {

    @InjectView(R.id.recycler_view)
    RecyclerView recycler_view;
    @InjectView(R.id.emptyOrderView)
    View emptyOrderView;

    /**
     * Backs the adapter and also sets the scroll threshold for loading more.
     */
    private List<String> dataList;

    protected BillDetailsAdapter adapter;
    private boolean isLoadMore = false;// 添加变量判断当前是否可以添加数据
    /**
     * Offset of the next page. Once isLoadMore is set, it grows by selectCount before each
     * request.
     */
    private int beginCount = 0;// 数据源buttom
    private int selectCount = 10; // 获取条数
    protected String orderStatus;//订单状态
    private boolean hasMore = true;// 判断是否有更多数据
    private boolean isLoading = false;
    /**
     * Read only in initData, so setOrderType must be called before the view is initialised.
     */
    int orderType;

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_details;
    }

    @Override
    protected void initView() {
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {

        dataList = new ArrayList<>();
        // Even values such as 0 or 2 get six fixed entries. Odd values leave the list empty, so
        // emptyOrderView is shown.
        if (orderType % 2 == 0) {
            dataList.add("哈哈哈");
            dataList.add("放大");
            dataList.add("发个阿发");
            dataList.add("发个阿发");
            dataList.add("发个阿发");
            dataList.add("发个阿发");
        }

        adapter = new BillDetailsAdapter(getActivity(), R.layout.bill_detials_item, dataList);
        recycler_view.setAdapter(adapter);
        updateEmptyView(adapter);
        loadMemberOrders();

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // Checked when a drag begins. With six items the threshold is 1, so any
                        // last visible position of 1 or more qualifies; with an empty list it is
                        // -5, so every drag qualifies.
                        if (linearLayoutManager.findLastVisibleItemPosition() >= dataList.size() - 5) {
                            // Never reset to false, so every request after this one advances the
                            // offset by one page.
                            isLoadMore = true;
                            if (hasMore) {
                                loadOrders();
                            }
                        }
                        break;
                }
            }
        });
    }

    protected void loadOrders() {
        BaseSendEntity baseSend = new BaseSendEntity();
        if (App.account != null) {
            baseSend.user_id = App.account.getUserId();
            baseSend.token = App.account.getToken();
            baseSend.verify = App.account.getVerify();
        }
        // Example: requests before isLoadMore is set use 0; after it is set they use 10, then 20.
        if (isLoadMore) {
            beginCount += selectCount;
        }
        baseSend.beginCount = String.valueOf(beginCount);
        baseSend.selectCount = String.valueOf(selectCount);
        baseSend.order_status = orderStatus;

        Singlton.getInstance(MineApi.class).getOrders(baseSend, OrderAcceptEntity.class, this);
    }

    protected void loadMemberOrders() {
        BaseSendEntity baseSend = new BaseSendEntity();
        if (App.account != null) {
            baseSend.user_id = App.account.getUserId();
            baseSend.token = App.account.getToken();
            baseSend.verify = App.account.getVerify();
            // Unlike loadOrders, this request also carries the shop id and goes through ShopApi.
            baseSend.shop_id = App.account.getShopId();
        }
        if (isLoadMore) {
            beginCount += selectCount;
        }
        baseSend.beginCount = String.valueOf(beginCount);
        baseSend.selectCount = String.valueOf(selectCount);
        baseSend.order_status = orderStatus;

        Singlton.getInstance(ShopApi.class).queryShopOrderList(baseSend, MemberOrderAcceptEntity.class, this);
    }

    @Override
    public void onResultSuccess(int requestCode, Object response) {
        // Any success clears hasMore, whatever the content, so drags stop triggering loads after
        // the first reply.
        hasMore = false;
    }

    @Override
    public void onResultFail(int requestCode, String error) {

    }

    private void updateEmptyView(WNAdapter wnAdapter) {
        // Called once right after the adapter is set; it shows either the list or the empty view,
        // never both.
        if (wnAdapter.hasData()) {
            recycler_view.setVisibility(View.VISIBLE);
            emptyOrderView.setVisibility(View.GONE);
        } else {
            recycler_view.setVisibility(View.GONE);
            emptyOrderView.setVisibility(View.VISIBLE);
        }
    }
}
