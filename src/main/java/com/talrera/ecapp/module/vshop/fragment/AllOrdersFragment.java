/*
 * Loads and shows a paged order list in one of two modes, chosen by the host activity: the user's
 * own orders through MineApi, or the shop's orders through ShopApi, each with its own list and
 * adapter. refreshing and loadingMore mark which kind of request is pending, and the load methods
 * turn them into a beginCount offset. onResultSuccess clears or appends rows and updates hasMore,
 * while onResultFail rolls the offset back. Subclasses override the two load methods to set
 * orderStatus before calling super, so the same filter goes with the first page, every later page
 * and reload.
 */
package com.talrera.ecapp.module.vshop.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.mine.MemberOrderAcceptEntity;
import com.talrera.ecapp.entity.mine.MineOrderEntity;
import com.talrera.ecapp.entity.mine.OrderAcceptEntity;
import com.talrera.ecapp.entity.vshop.VShopOrderEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseFragment;
import com.talrera.ecapp.module.mine.activity.MyOrderManagerActivity;
import com.talrera.ecapp.module.mine.adapter.MineOrderAdapter;
import com.talrera.ecapp.module.vshop.activity.OrderManagerActivity;
import com.talrera.ecapp.module.vshop.adapter.VShopOrderAdapter;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.mine.MineApi;
import com.talrera.ecapp.net.shop.ShopApi;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllOrdersFragment extends BaseFragment implements OnResultListener {
    @InjectView(R.id.orderRv)
    RecyclerView orderRv;
    @InjectView(R.id.emptyOrderView)
    View emptyOrderView;
    private List<MineOrderEntity> mineOrders;
    private List<VShopOrderEntity> shopOrders;
    protected VShopOrderAdapter vShopAdapter;
    protected MineOrderAdapter mineAdapter;
    /**
     * This is sent as order_status with every request. It stays null in this class until a
     * subclass sets it.
     */
    protected String orderStatus;
    /**
     * Set in initData. It decides which list, threshold check and load method the scroll listener
     * and reload use.
     */
    private boolean isMine;

    /**
     * Offset of the page requested most recently. A load-more adds pageSize to it, and a refresh
     * resets it to 0.
     */
    private int beginCount = 0;
    /**
     * Holds beginCount as it was before the latest request changed it. onResultFail restores it
     * from here.
     */
    private int requestedOffset;
    private int pageSize = 20;
    /**
     * Cleared when a page comes back shorter than pageSize or empty. Only reload sets it back to
     * true.
     */
    private boolean hasMore = true;
    private boolean loadingMore = false;
    private boolean refreshing = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycle_view;
    }

    @Override
    protected void initView() {
        orderRv.setHasFixedSize(true);
        orderRv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        mineOrders = new ArrayList<>();
        shopOrders = new ArrayList<>();
        FragmentActivity activity = getActivity();
        // The host activity decides the mode. Under any other activity no adapter is set and no
        // first load is made, although the scroll listener is still added.
        if (activity instanceof OrderManagerActivity) {
            vShopAdapter = new VShopOrderAdapter(getActivity(), R.layout.view_order_item, shopOrders);
            orderRv.setAdapter(vShopAdapter);
            isMine = false;
            // refreshing is set before the first load so the request starts at offset 0. It also
            // keeps the scroll listener idle until that first page is answered.
            refreshing = true;
            loadShopOrders();
        } else if (activity instanceof MyOrderManagerActivity) {
            mineAdapter = new MineOrderAdapter(getActivity(), R.layout.view_mine_order_item, mineOrders);
            orderRv.setAdapter(mineAdapter);
            isMine = true;
            refreshing = true;
            loadMineOrders();
        }
        orderRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // load the next page when the user drags near the end of the list
                        int totalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        if (isMine) {
                            // Example: with 20 rows loaded, a drag while position 15 is the last
                            // visible item starts the next page, because 15 >= 20 - 5.
                            if (totalItemCount >= mineOrders.size() - 5 && hasMore && !loadingMore && !refreshing) {
                                // loadingMore is set before the call so the load method advances
                                // the offset by one page.
                                loadingMore = true;
                                loadMineOrders();
                            }
                        } else {
                            if (totalItemCount >= shopOrders.size() - 5 && hasMore && !loadingMore && !refreshing) {
                                loadingMore = true;
                                loadShopOrders();
                            }
                        }
                        break;
                }
            }
        });
    }

    protected void loadMineOrders() {
        // The old offset is saved before it changes. Trace: after the first page beginCount is 0,
        // a load-more saves 0 and requests offset 20, and a failure puts 0 back so the next drag
        // asks for 20 again.
        requestedOffset = beginCount;
        BaseSendEntity baseSendEntity = new BaseSendEntity();
        // Without an account the request is sent with no user, token or verify fields.
        if (App.account != null) {
            baseSendEntity.user_id = App.account.getUserId();
            baseSendEntity.token = App.account.getToken();
            baseSendEntity.verify = App.account.getVerify();
        }
        if (refreshing) {
            beginCount = 0;
        }
        if (loadingMore) {
            beginCount += pageSize;
        }
        baseSendEntity.beginCount = String.valueOf(beginCount);
        baseSendEntity.selectCount = String.valueOf(pageSize);
        baseSendEntity.order_status = orderStatus;
        // The response arrives in this fragment's onResultSuccess or onResultFail.
        Singlton.getInstance(MineApi.class).getOrders(baseSendEntity, OrderAcceptEntity.class, this);
    }

    protected void loadShopOrders() {
        // Offset handling is the same as in loadMineOrders. Only shop_id and the API call differ.
        requestedOffset = beginCount;
        BaseSendEntity baseSendEntity = new BaseSendEntity();
        if (App.account != null) {
            baseSendEntity.user_id = App.account.getUserId();
            baseSendEntity.token = App.account.getToken();
            baseSendEntity.verify = App.account.getVerify();
            baseSendEntity.shop_id = App.account.getShopId();
        }
        // A refresh restarts at offset 0, and a load-more adds one page.
        if (refreshing) {
            beginCount = 0;
        }
        if (loadingMore) {
            beginCount += pageSize;
        }
        baseSendEntity.beginCount = String.valueOf(beginCount);
        baseSendEntity.selectCount = String.valueOf(pageSize);
        baseSendEntity.order_status = orderStatus;
        Singlton.getInstance(ShopApi.class).queryShopOrderList(baseSendEntity, MemberOrderAcceptEntity.class, this);
    }

    @Override
    public void onResultSuccess(int type, Object result) {
        // loadingMore is cleared for any result so a later drag can load again. refreshing is
        // cleared only in the branches below.
        loadingMore = false;
        if (result instanceof OrderAcceptEntity) {
            OrderAcceptEntity orderEntity = (OrderAcceptEntity) result;
            if (orderEntity == null) {
                this.hasMore = false;
                return;
            }
            List<MineOrderEntity> orders = orderEntity.getOrder_list();
            if (orders != null && orders.size() > 0) {
                // A short page marks the end. For example, 12 rows against a page size of 20 turns
                // paging off, yet those 12 rows are still added.
                if (orders.size() < pageSize) {
                    this.hasMore = false;
                }
                // A refresh replaces the old rows.
                if (refreshing) {
                    mineOrders.clear();
                    refreshing = false;
                }
                // Rows from a load-more are appended after the earlier pages, which matches the
                // increasing beginCount.
                mineOrders.addAll(orders);
                if (mineAdapter != null) {
                    mineAdapter.notifyDataSetChanged();
                }
                updateEmptyView(mineAdapter);
            } else {
                // An empty page ends paging. On a load-more the existing rows stay, and only a
                // refresh clears them and updates the empty view.
                this.hasMore = false;
                if (refreshing) {
                    mineOrders.clear();
                    refreshing = false;
                    if (mineAdapter != null) {
                        mineAdapter.notifyDataSetChanged();
                        updateEmptyView(mineAdapter);
                    }
                }
            }
        } else if (result instanceof MemberOrderAcceptEntity) {
            MemberOrderAcceptEntity memberOrderEntity = (MemberOrderAcceptEntity) result;
            if (memberOrderEntity == null) {
                this.hasMore = false;
                return;
            }
            // This follows the same rules as the user-order branch, applied to the shop list and
            // the shop adapter.
            List<VShopOrderEntity> orders = memberOrderEntity.getOrder_list();
            if (orders != null && orders.size() > 0) {
                if (orders.size() < pageSize) {
                    this.hasMore = false;
                }
                if (refreshing) {
                    shopOrders.clear();
                    refreshing = false;
                }
                shopOrders.addAll(orders);
                if (vShopAdapter != null) {
                    vShopAdapter.notifyDataSetChanged();
                }
                updateEmptyView(vShopAdapter);
            } else {
                this.hasMore = false;
                if (refreshing) {
                    shopOrders.clear();
                    refreshing = false;
                    if (vShopAdapter != null) {
                        vShopAdapter.notifyDataSetChanged();
                        updateEmptyView(vShopAdapter);
                    }
                }
            }
        }
    }

    @Override
    public void onResultFail(int type, String msg) {
        // Restores the offset the load method saved and clears both flags, so reload or the scroll
        // listener can retry the same page.
        this.beginCount = requestedOffset;
        if (refreshing) {
            refreshing = false;
        }
        if (loadingMore) {
            loadingMore = false;
        }
    }

    private void updateEmptyView(WNAdapter adapter) {
        // The list and the empty view are never visible together. The adapter's hasData decides
        // which one shows.
        if (adapter.hasData()) {
            orderRv.setVisibility(View.VISIBLE);
            emptyOrderView.setVisibility(View.GONE);
        } else {
            orderRv.setVisibility(View.GONE);
            emptyOrderView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the user's order list drops the order with this id; in shop mode this does nothing.
     */
    public void setTabFilter(String position) {
        if (mineAdapter != null) mineAdapter.removeOrder(position);
    }

    public void reload() {
        // The call is ignored while any request is pending, so a refresh never overlaps a
        // load-more.
        if (refreshing || loadingMore) return;
        refreshing = true;
        // hasMore is reset because the refreshed list may have further pages even after paging had
        // ended.
        hasMore = true;
        if (isMine) {
            loadMineOrders();
        } else {
            loadShopOrders();
        }
    }
}
