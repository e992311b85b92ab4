/*
 * Lists goods for a brand id, a goods-id string or a class id taken from the intent, with
 * pull-to-refresh and paged loading. initData reads the extras, sets the title, wires the adapter
 * and list, then calls requestGoods, which sends a request only for each key that is non-empty.
 * The OnResultListener callbacks then replace or append rows. The refresh listener and the scroll
 * listener share the isRefreshing, isLoadingMore, hasMore and beginCount fields with those
 * callbacks. They set those flags before calling requestGoods, so each request knows whether to
 * restart at offset zero or move one page on.
 */
package com.talrera.ecapp.module.brand;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.home.AddGoodEntity;
import com.talrera.ecapp.entity.home.GoodsEntity;
import com.talrera.ecapp.library.PullToRefreshBase;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.home.activity.GoodsDetailActivity;
import com.talrera.ecapp.module.home.adapter.DetailClassGoodsAdapter;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.home.HomeApi;
import com.talrera.ecapp.utils.NetWorkUtil;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.view.recycleview.PullToRefreshRecycleView;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.ArrayList;
import java.util.List;

public class SingleBrandActivity extends BaseActivity implements OnResultListener, WNAdapter.OnItemClickListener {
    /**
     * The offset sent as beginCount. It is reset to zero on refresh and grows by pageSize on each
     * load-more, for example 0, 10, 20.
     */
    private int beginCount = 0;//初始值
    private int pageSize = 10;//选择条数
    /**
     * Offset saved before each request so onResultFail can roll beginCount back. Without it, a
     * failed load-more would skip a page on the next try.
     */
    private int lastBeginCount;
    /**
     * Sum of vertical scroll deltas, used only to decide when floatingIv shows.
     */
    private int scrollOffset;
    /**
     * Starts true, so the first load counts as a refresh: offset zero, and rows replaced instead
     * of appended.
     */
    private boolean isRefreshing = true;
    private boolean isLoadingMore;
    /**
     * Set to false once a response returns no rows. This stops further load-more requests until a
     * pull-to-refresh sets it back to true.
     */
    private boolean hasMore = true;
    private RecyclerView recyclerView;
    private List<GoodsEntity> goodsList;
    private DetailClassGoodsAdapter goodsAdapter;
    private String brandId;//品牌id
    private String goodsIds;//goods_ids
    private String classId;//分类id

    /**
     * 品牌id
     */
    public static String brandIdExtra = "brand_id";
    /**
     * 品牌中商品列表id
     */
    public static String goodsIdsExtra = "goods_ids";
    /**
     * 分类Id
     */
    public static String classIdExtra = "class_id";
    @InjectView(R.id.pullToRefreshRv)
    PullToRefreshRecycleView pullToRefreshRv;
    @InjectView(R.id.emptyViewLl)
    LinearLayout emptyViewLl;
    @InjectView(R.id.floatingIv)
    ImageView floatingIv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_single;
    }

    @Override
    protected void initView() {
        setTitleVisible(true);
        // The activity's own onClick handles this view, which is why onClick switches on the view
        // id.
        floatingIv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        goodsList = new ArrayList<GoodsEntity>();

        brandId = getIntent().getStringExtra(brandIdExtra);
        goodsIds = getIntent().getStringExtra(goodsIdsExtra);
        classId = getIntent().getStringExtra(classIdExtra);

        // A brand id picks the brand title. Goods-id and class listings share the generic goods
        // list title.
        if (!TextUtils.isEmpty(brandId)) {
            setCenterTitleRes(R.string.mine_brand);
        } else {
            setCenterTitleRes(R.string.main_home_goods_list);
        }

        goodsAdapter = new DetailClassGoodsAdapter(SingleBrandActivity.this, goodsList);
        // The adapter must exist before initRecyclerView attaches it to the list.
        goodsAdapter.setOnItemClickLitener(this);
        initRecyclerView();
        requestGoods();
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.floatingIv://置顶
                // Clears the running offset, because onScrolled only sums deltas and has no other
                // way to know the list is back at the top.
                scrollOffset = 0;
                recyclerView.smoothScrollToPosition(0);
                floatingIv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取初始化数据
     */
    private void requestGoods() {
        // Taken before any request method changes beginCount, so it holds the offset from before
        // this request.
        lastBeginCount = beginCount;
        requestGoodsByBrand();
        requestGoodsByIds();
        requestGoodsByClass();
    }

    /**
     * 首页品牌商家列表数据
     */
    private void requestGoodsByIds() {
        if (!TextUtils.isEmpty(goodsIds) && hasMore) {
            BaseSendEntity entity = new BaseSendEntity();
            // Refresh wins over the stored offset. If both flags were set, the offset would be
            // reset to zero and then moved on by one page.
            if (isRefreshing) {
                beginCount = 0;
            }
            if (isLoadingMore) {
                beginCount = beginCount + pageSize;
            }
            entity.beginCount = String.valueOf(beginCount);
            entity.selectCount = String.valueOf(pageSize);
            entity.goods_ids = goodsIds;

            Singlton.getInstance(HomeApi.class).fetchGoodsList1(entity, AddGoodEntity.class, this);
        }
    }

    /**
     * 下拉刷新 上拉加载
     */
    private void initRecyclerView() {
        pullToRefreshRv.setOnRefreshListener(new PullToRefreshListener());
        recyclerView = pullToRefreshRv.getRefreshableView();
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // A zero change duration stops items from fading when the adapter changes them.
        animator.setChangeDuration(0);
        recyclerView.setItemAnimator(animator);
        recyclerView.addOnScrollListener(new RecyclerViewOnScrollListener());
        recyclerView.setAdapter(goodsAdapter);
    }

    /**
     * 根据brand_id请求商品列表
     */
    private void requestGoodsByBrand() {
        if (!TextUtils.isEmpty(brandId) && hasMore) {
            BaseSendEntity entity = new BaseSendEntity();
            if (isRefreshing) {
                beginCount = 0;
            }
            if (isLoadingMore) {
                beginCount = beginCount + pageSize;
            }
            entity.beginCount = String.valueOf(beginCount);
            entity.selectCount = String.valueOf(pageSize);
            entity.gb_id = brandId;

            // shop_id is sent only while an account is logged in; otherwise the request leaves it
            // unset.
            if (App.account != null) {
                entity.shop_id = App.account.getShopId();
            }
            Singlton.getInstance(HomeApi.class).fetchGoodsList(entity, AddGoodEntity.class, this);
        }
    }

    /**
     * 根据分类请求商品列表
     */
    private void requestGoodsByClass() {
        if (!TextUtils.isEmpty(classId) && hasMore) {
            BaseSendEntity entity = new BaseSendEntity();
            if (isRefreshing) {
                beginCount = 0;
            }
            if (isLoadingMore) {
                beginCount = beginCount + pageSize;
            }
            entity.beginCount = String.valueOf(beginCount);
            entity.selectCount = String.valueOf(pageSize);
            entity.gc_id = classId;

            if (App.account != null) {
                entity.shop_id = App.account.getShopId();
            }
            Singlton.getInstance(HomeApi.class).fetchGoodsList(entity, AddGoodEntity.class, this);
        }
    }

    /**
     * 显示
     */
    private void updateEmptyState() {
        // Shows the empty view in place of the list whenever there are no rows, including before
        // goodsList is created.
        if (goodsList == null || goodsList.size() == 0) {
            emptyViewLl.setVisibility(View.VISIBLE);
            pullToRefreshRv.setVisibility(View.GONE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            pullToRefreshRv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 商品列表点击
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(SingleBrandActivity.this, GoodsDetailActivity.class);
        // The position indexes goodsList, so the list must match what the adapter shows.
        intent.putExtra(GoodsDetailActivity.goodIdKey, goodsList.get(position).getId());
        intent.putExtra(GoodsDetailActivity.goodNameKey, goodsList.get(position).getGoods_name());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * 请求成功后回调
     *
     * @param requestCode
     * @param obj
     */
    @Override
    public void onResultSuccess(int requestCode, Object obj) {
        if (obj instanceof AddGoodEntity) {
            AddGoodEntity brandsEntity = (AddGoodEntity) obj;
            if (brandsEntity != null) {
                List<GoodsEntity> list = brandsEntity.getGoods_list();
                if (list != null) {
                    // A refresh clears the old rows, ends the pull indicator and clears the flag
                    // before handing the new page to the adapter. A load-more appends instead.
                    if (isRefreshing) {
                        goodsList.clear();
                        pullToRefreshRv.onRefreshComplete();
                        isRefreshing = false;
                        goodsAdapter.replaceData(list);
                    } else if (isLoadingMore) {
                        isLoadingMore = false;
                        goodsAdapter.appendData(list);
                    }
                    // An empty page ends paging. A short but non-empty page leaves hasMore true,
                    // so one more request can follow.
                    if (list.isEmpty()) {
                        hasMore = false;
                    }
                    updateEmptyState();
                    return;
                }
            }
        }
        // Reached when the response is not an AddGoodEntity or has no goods list. Paging stops and
        // the empty state is recomputed.
        hasMore = false;
        updateEmptyState();
    }

    /**
     * 请求失败
     *
     * @param requestCode
     * @param message
     */
    @Override
    public void onResultFail(int requestCode, String message) {
        // Clears whichever flag is set and restores the offset. For example, a load-more that
        // moved beginCount from 10 to 20 and then failed returns it to 10.
        if (isRefreshing) {
            pullToRefreshRv.onRefreshComplete();
            isRefreshing = false;
            beginCount = lastBeginCount;
        }
        if (isLoadingMore) {
            isLoadingMore = false;
            beginCount = lastBeginCount;
        }
    }

    /**
     * 下拉刷新
     */
    public class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
        @Override
        public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            if (NetWorkUtil.isNetWorkAvailable(SingleBrandActivity.this)) {
                // Ignores the pull while any request is in flight. Reopening hasMore lets paging
                // restart after an earlier empty page.
                if (!isRefreshing && !isLoadingMore) {
                    refreshView.setRefreshing();
                    isRefreshing = true;
                    hasMore = true;
                    requestGoods();
                }
            } else {
                // Without a network the pull indicator is closed right away, so it does not keep
                // spinning.
                if (pullToRefreshRv != null) {
                    pullToRefreshRv.onRefreshComplete();
                }
                ToastUtil.shortToast(SingleBrandActivity.this, getString(R.string.network_error));
            }
        }
    }

    /**
     * 上拉加载监听
     */
    public class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    LinearLayoutManager manager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    // The value stored here is the last visible adapter position. With 10 rows,
                    // position 5 or later (5 >= 10 - 5) triggers a load-more when a drag starts.
                    int totalItemCount = manager.findLastVisibleItemPosition();
                    if (totalItemCount >= goodsList.size() - 5) {
                        if (!isRefreshing && !isLoadingMore && hasMore) {
                            isLoadingMore = true;
                            requestGoods();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The arrow shows once the summed offset passes screenHeight minus 200. For example,
            // with a screenHeight of 1920 it shows after 1720 pixels of scrolling.
            scrollOffset = scrollOffset + dy;
            if (scrollOffset > (screenHeight - 200)) {
                floatingIv.setVisibility(View.VISIBLE);
            } else {
                floatingIv.setVisibility(View.GONE);
            }
        }
    }
}
