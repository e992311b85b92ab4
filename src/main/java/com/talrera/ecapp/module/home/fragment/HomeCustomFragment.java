/*
 * Lists the goods of the class whose id arrives as the "goods_id" argument, 20 per page, with
 * pull-to-refresh and load-more near the end. initData requests the first page and then builds the
 * list. Responses replace the list when isFirstPage is set, or append when isLoadingMore is set.
 * The empty-state views follow the adapter's item count. A second scroll listener adds up the
 * vertical scroll in scrollY and shows the floating image past a threshold; tapping the image
 * jumps back to the top.
 */
package com.talrera.ecapp.module.home.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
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

public class HomeCustomFragment extends BaseFragment
        implements View.OnClickListener, OnResultListener
{

    @InjectView(R.id.pullToRefreshRv)
    PullToRefreshRecycleView pullToRefreshRv;
    private DetailClassGoodsAdapter adapter;
    private RecyclerView recyclerView;
    private int totalCount = 0;
    private int defaultPageSize = 10;
    /**
     * Set just before a load-more request and cleared on its success or failure. While set, no
     * further scroll loads start.
     */
    private boolean isLoadingMore;
    private int lastVisiblePosition;
    private String goodsId;
    /**
     * Moved forward before a load-more request is sent and moved back if that request fails, so it
     * always names the page in flight or the last one shown.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private boolean isFirstPage = true;
    @InjectView(R.id.emptyViewIv)
    ImageView emptyViewIv;
    @InjectView(R.id.emptyViewTv)
    TextView emptyViewTv;
    @InjectView(R.id.floatingIv)
    ImageView floatingIv;


    private List<GoodsEntity> goodsList;
    /**
     * The sum of vertical scroll deltas since the view was created or the floating image was last
     * tapped.
     */
    private int scrollY;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_home_custom;
    }

    @Override
    protected void initView()
    {

        floatingIv.setOnClickListener(this);

    }

    @Override
    protected void initData()
    {
        goodsList = new ArrayList<GoodsEntity>();
        goodsId = getArguments().getString("goods_id");
        // On this first call the adapter is not built yet, so updateEmptyView shows the
        // empty-state views until a response arrives.
        loadGoods();
        initRecycler();

    }



    private void loadGoods()
    {
        updateEmptyView();
        BaseSendEntity baseSendEntity = new BaseSendEntity();
        // Page selection: a first-page load sets 1, and a load-more adds one beforehand. For
        // example, after page 1 is shown, a load-more sends pageNo 2.
        if (isFirstPage)
        {
            pageNo = 1;
        }
        if (isLoadingMore)
        {
            pageNo += 1;
        }
        baseSendEntity.pageNo = String.valueOf(pageNo);
        baseSendEntity.pageSize = String.valueOf(pageSize);
        baseSendEntity.class_id = goodsId;
        if (App.account != null)
        {
            baseSendEntity.shop_id = App.account.getShopId();
        }

        Singlton.getInstance(HomeApi.class).fetchClassLevel2Goods(baseSendEntity, AddGoodEntity.class, this);

    }

    private void initRecycler()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = pullToRefreshRv.getRefreshableView();
        pullToRefreshRv.setOnRefreshListener(new PullToRefreshListener());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Two scroll listeners are attached: this one handles load-more, and the one added below
        // drives the floating image.
        recyclerView.addOnScrollListener(new RecycleViewOnScrollListener());
        adapter = new DetailClassGoodsAdapter(getActivity(), goodsList);
        recyclerView.setAdapter(adapter);
        // 条目变化动画时长设为0
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // A zero change duration makes item updates redraw without the change animation.
        animator.setChangeDuration(0);
        recyclerView.setItemAnimator(animator);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                scrollY += dy;
                // The floating image appears once the total scroll passes screenHeight minus 200.
                // For example, with screenHeight 1920, it shows above 1720.
                if(scrollY > screenHeight -200)
                {
                    floatingIv.setVisibility(View.VISIBLE);
                }else
                {
                    floatingIv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onResultSuccess(int requestCode, Object response)
    {
        if (response instanceof AddGoodEntity)
        {
            AddGoodEntity classEntity = (AddGoodEntity) response;
            if (classEntity != null)
            {
                List<GoodsEntity> classEntities = classEntity.getGoods_list();
                if (classEntities != null)
                {
                    // Only the first-page branch completes the refresh indicator. A null goods
                    // list changes no flags.
                    if (isFirstPage)
                    {
                        goodsList.clear();
                        if (pullToRefreshRv != null)
                        {
                            pullToRefreshRv.onRefreshComplete();
                        }
                        isFirstPage = false;
                        adapter.replaceData(classEntities);
                    } else if (isLoadingMore)
                    {
                        isLoadingMore = false;

                        adapter.appendData(classEntities);
                    }
                }
            }
        }
        // Runs after every response, including types this method ignores, so the empty-state views
        // match the adapter's current count.
        updateEmptyView();

    }

    @Override
    public void onResultFail(int requestCode, String msg)
    {
        if (pullToRefreshRv != null)
        {
            pullToRefreshRv.onRefreshComplete();
        }
        // Undoes the increment from loadGoods so a retry asks for the same page. For example, a
        // failed request for page 3 puts pageNo back to 2.
        if (isLoadingMore)
        {
            isLoadingMore = false;
            pageNo -= 1;
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.floatingIv:
            // Resets the running total to match the jump to position 0. Otherwise the image would
            // reappear on the next small scroll.
            scrollY = 0;
            recyclerView.scrollToPosition(0);
            floatingIv.setVisibility(View.GONE);
            break;
        }
    }

    public class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
        @Override
        public void onRefresh(PullToRefreshBase<RecyclerView> refreshView)
        {
            // Clearing isLoadingMore and setting isFirstPage makes loadGoods request page 1 and
            // the response replace the list.
            refreshView.setRefreshing();
            isFirstPage = true;
            isLoadingMore = false;
            loadGoods();
        }
    }
    public class RecycleViewOnScrollListener extends RecyclerView.OnScrollListener
    {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState)
        {
            switch (newState)
            {
            case RecyclerView.SCROLL_STATE_DRAGGING://滑动状态
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();//判断到最后一条数据
                // The adapter null check matters because drags can arrive before or after the
                // adapter exists. Loading is blocked until the first page has arrived.
                if (null != adapter && !isLoadingMore && !isFirstPage && lastVisiblePosition >= (adapter.getItemCount() - 5)) //倒数第5个的时候loadMore
                {
                    isLoadingMore = true;
                    loadGoods();
                }

                break;
            default:
                break;

            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            super.onScrolled(recyclerView, dx, dy);


        }
    }
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // After this call the injected views are null, which is why updateEmptyView checks them
        // before use.
        ButterKnife.reset(this);
    }
    private void updateEmptyView()
    {
        // Returns early once the views have been cleared by ButterKnife.reset, so a late response
        // does not touch them.
        if (emptyViewIv == null || emptyViewTv == null)
        {
            return;
        }
        // Any item hides both empty-state views; a null adapter or a zero count shows them.
        if(adapter != null && adapter.getItemCount() > 0)
        {
            emptyViewIv.setVisibility(View.GONE);
            emptyViewTv.setVisibility(View.GONE);
        }else{
            emptyViewIv.setVisibility(View.VISIBLE);
            emptyViewTv.setVisibility(View.VISIBLE);
        }
    }

}
