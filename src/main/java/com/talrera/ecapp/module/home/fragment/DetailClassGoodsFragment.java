/*
 * Shows a paged goods list for the id passed in its arguments, loaded from HomeApi in pages of
 * ten, with pull-to-refresh, load-more near the end of the list and a floating button that scrolls
 * back to the top. Two flags, refreshing and loadingMore, are set before requestGoods and cleared
 * by the reply handlers; they decide whether the offset restarts at zero or advances by one page.
 * Each reply either replaces or appends the adapter's data and adds to loadedGoods, whose size
 * alone drives the empty view. initData sends the first request and then sets up the RecyclerView.
 */
package com.talrera.ecapp.module.home.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.home.AddGoodEntity;
import com.talrera.ecapp.entity.home.GoodsEntity;
import com.talrera.ecapp.library.PullToRefreshBase;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseFragment;
import com.talrera.ecapp.module.home.adapter.DetailClassGoodsAdapter;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.home.HomeApi;
import com.talrera.ecapp.view.recycleview.PullToRefreshRecycleView;

import java.util.ArrayList;
import java.util.List;

public class DetailClassGoodsFragment extends BaseFragment implements View.OnClickListener, OnResultListener {
    public static String goodsIdKey = "GOODS_ID";
    @InjectView(R.id.goodsRv)
    PullToRefreshRecycleView pullToRefreshRv;

    @InjectView(R.id.floatingIv)
    ImageView floatingIv;

    @InjectView(R.id.emptyView)
    View emptyView;


    private RecyclerView recyclerView;

    private List<GoodsEntity> goodsList;
    /**
     * Accumulates every page received; updateEmptyState looks only at its size.
     */
    private List<GoodsEntity> loadedGoods;
    private DetailClassGoodsAdapter adapter;

    private String goodsId;

    /**
     * Starts true so the first request from initData is handled as a refresh at offset 0.
     */
    private boolean refreshing = true;
    private boolean loadingMore;

    private int offset = 0;
    private int pageSize = 10;

    /**
     * Net pixels scrolled down since the top or since the last floating-button tap, summed from
     * onScrolled deltas.
     */
    private int scrollOffset = 0;
    private boolean canLoadMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_class_goods;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        goodsList = new ArrayList<>();
        loadedGoods = new ArrayList<>();

        goodsId = getArguments().getString(goodsIdKey);
        floatingIv.setOnClickListener(this);

        requestGoods();

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = pullToRefreshRv.getRefreshableView();
        pullToRefreshRv.setOnRefreshListener(new PullToRefreshListener());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecycleViewOnScrollListener());
        adapter = new DetailClassGoodsAdapter(getActivity(), goodsList);
        recyclerView.setAdapter(adapter);

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setChangeDuration(0);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                // For example, with screenHeight 1920 the button appears after more than 1720 px
                // of net downward scroll and hides again when the sum falls back to 1720 or below.
                if (scrollOffset > screenHeight - 200) {
                    floatingIv.setVisibility(View.VISIBLE);
                } else {
                    floatingIv.setVisibility(View.GONE);
                }
            }
        });
    }

    private void requestGoods() {
        // Becomes false when a reply has no goods list and is set true only by a later successful
        // reply. While false, load-more requests return here; refresh still goes out.
        if (!canLoadMore && !refreshing) {
            loadingMore = false;
            return;
        }

        BaseSendEntity entity = new BaseSendEntity();
        // Example: a refresh sends offset 0; two later load-mores send 10 and then 20, the second
        // as beginCount "20" with selectCount "10".
        if (refreshing) {
            offset = 0;
        }
        if (loadingMore) {
            offset += pageSize;
        }
        entity.beginCount = String.valueOf(offset);
        entity.selectCount = String.valueOf(pageSize);
        entity.gc_id = goodsId;
        // shop_id is sent only when an account is present.
        if (App.account != null) {
            entity.shop_id = App.account.getShopId();
        }

        Singlton.getInstance(HomeApi.class).fetchGoodsList(entity, AddGoodEntity.class, this);
    }

    @Override
    public void onResultSuccess(int requestCode, Object result) {
        if (result instanceof AddGoodEntity) {
            AddGoodEntity entity = (AddGoodEntity) result;
            if (entity != null) {
                List<GoodsEntity> goodsEntityList = entity.getGoods_list();
                if (goodsEntityList != null) {
                    if (refreshing) {
                        goodsList.clear();
                        pullToRefreshRv.onRefreshComplete();
                        refreshing = false;
                        adapter.replaceData(goodsEntityList);
                    } else if (loadingMore) {
                        loadingMore = false;
                        adapter.appendData(goodsEntityList);
                    }

                    // Added for the empty-state check after both a refresh and a load-more.
                    loadedGoods.addAll(goodsEntityList);

                    canLoadMore = true;
                    updateEmptyState();
                    return;
                }
            }
        }

        // Reached when no list came back: stops any refresh spinner and blocks further load-more
        // until a later reply carries a list.
        if (refreshing) {
            pullToRefreshRv.onRefreshComplete();
            refreshing = false;
        }
        loadingMore = false;
        canLoadMore = false;
        updateEmptyState();
    }

    private void updateEmptyState() {
        if (loadedGoods.size() > 0) {
            emptyView.setVisibility(View.GONE);
            pullToRefreshRv.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            pullToRefreshRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResultFail(int requestCode, String msg) {
        if (refreshing) {
            pullToRefreshRv.onRefreshComplete();
            refreshing = false;
        }
        if (loadingMore) {
            offset -= pageSize;
            loadingMore = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.floatingIv:
                scrollOffset = 0;
                recyclerView.smoothScrollToPosition(0);
                floatingIv.setVisibility(View.GONE);
                break;
        }
    }

    public class RecycleViewOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    int lastPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    if (!loadingMore && lastPos >= goodsList.size() - 5) {
                        loadingMore = true;
                        requestGoods();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
        @Override
        public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            refreshView.setRefreshing();
            refreshing = true;
            requestGoods();
        }
    }
}
