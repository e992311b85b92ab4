/*
 * Runs a flash-sale screen: a pull-to-refresh list whose header shows banner brands and time tabs,
 * followed by pages of goods. Both initData and a pull call requestBanner, which sends two
 * requests: the time tags for today and the boutique banner. Every response comes back through
 * onResultSuccess, which picks a branch by the result's type. A time-tag response selects the
 * running activity and loads its first page of goods. Goods responses replace or extend the list,
 * depending on the isFirstPage and isLoadingMore flags. Near the end of the list, the scroll
 * listener calls loadNextPage, which picks the day loader or the activity loader from the
 * adapter's query type.
 */
package com.talrera.ecapp.module.home.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.home.FlashSaleAcceptEntity;
import com.talrera.ecapp.entity.home.FlashSaleEntity;
import com.talrera.ecapp.entity.home.FlashSaleTimeTagAcceptEntity;
import com.talrera.ecapp.entity.home.FlashSaleTimeTagEntity;
import com.talrera.ecapp.entity.home.HomeBannerAcceptEntity;
import com.talrera.ecapp.entity.home.HomeBrandEntity;
import com.talrera.ecapp.library.PullToRefreshBase;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseFragment;
import com.talrera.ecapp.module.home.activity.GoodsDetailActivity;
import com.talrera.ecapp.module.home.adapter.FlashSaleAdapter;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.flashsale.FlashApi;
import com.talrera.ecapp.utils.TimeUtil;
import com.talrera.ecapp.view.recycleview.PullToRefreshRecycleView;
import com.talrera.ecapp.view.recycleview.WNTypeAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlashSaleFragment extends BaseFragment implements OnResultListener, WNTypeAdapter.OnItemClickListener
{
    private RecyclerView recyclerView;
    private FlashSaleAdapter adapter;
    private Map<Integer, Integer> layoutIdMap;
    @InjectView(R.id.refreshRv)
    PullToRefreshRecycleView refreshRv;

    /**
     * Stays true until the first goods page arrives. While it is true, scroll loading is blocked
     * and every goods request asks for page 1.
     */
    public boolean isFirstPage = true;// 是否头部刷新
    public boolean isLoadingMore = false;//是否加载更多
    /**
     * The last page that was shown. It only moves forward on success, so a load-more request asks
     * for pageNum + 1. For example, after page 1 is shown, load-more asks for 2, and pageNum
     * becomes 2 only when that page arrives.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Becomes false after a short or empty goods page, which stops scroll loading until a pull
     * resets it.
     */
    public boolean hasMore = true;// 是否还有更多
    public static String DAY_YESTERDAY = "yesterday";//昨日数据
    public static String DAY_TOMORROW = "tomorrow";//明日数据


    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_flash_sale;
    }

    @Override
    protected void initView()
    {
        recyclerView = refreshRv.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);

        layoutIdMap = new HashMap<>();
        // Maps the adapter's view types to layouts, so the header row and the goods rows inflate
        // different views.
        layoutIdMap.put(FlashSaleAdapter.TYPE_HEADER, R.layout.view_flash_sale_top);
        layoutIdMap.put(FlashSaleAdapter.TYPE_ITEM, R.layout.view_flash_sale_goods);
        adapter = new FlashSaleAdapter(this, getActivity(), layoutIdMap);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        refreshRv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>()
        {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView)
            {
                // Resets all three paging flags so the next goods response replaces the list from
                // page 1 instead of appending to it.
                refreshView.setRefreshing();
                isFirstPage = true;
                isLoadingMore = false;
                hasMore = true;
                requestBanner();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                switch (newState)
                {
                // The check runs only when a drag starts, not on every scrolled pixel.
                case RecyclerView.SCROLL_STATE_DRAGGING://滑动状态
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();//判断到最后一条数据
                    // Loading starts within five rows of the end. For example, with 45 items and
                    // last visible position 40, 40 >= 40 triggers it. isLoadingMore is set before
                    // the request so that further drags do not send a duplicate.
                    if (lastVisiblePosition >= adapter.getItemCount() - 5 && !isLoadingMore && !isFirstPage && hasMore) //倒数第5个的时候loadMore
                    {
                        isLoadingMore = true;
                        loadNextPage();
                    }
                    break;
                }
            }
        });
    }

    private void loadNextPage()
    {
        if(adapter != null)
        {
            String activeTag = adapter.getCurrentTag();
            if(hasMore)
            {
                // Codes 10101 and 10102 load by the current tag as a day value, and 10103 loads by
                // the tag as an activity id. For any other code, nothing is requested.
                switch (adapter.getQueryType())
                {
                    case 10101:
                    case 10102:
                        loadGoodsByDay(activeTag);//加载昨日或明日的数据
                        break;
                    case 10103:
                        loadGoodsByAct(activeTag);//加载正在进行的数据
                        break;
                }
            }
        }
    }

    @Override
    protected void initData()
    {
        requestBanner();

    }

    private void requestBanner()
    {
        requestTimeTags();
        // The boutique request sends no body. Its HomeBannerAcceptEntity reply fills the header
        // brands.
        Singlton.getInstance(FlashApi.class).fetchBoutique(null, HomeBannerAcceptEntity.class, this);
    }

    private void requestTimeTags()
    {
        BaseSendEntity baseSendEntity = new BaseSendEntity();
        // The time-tag request is keyed on today's date, formatted by TimeUtil from the current
        // clock.
        baseSendEntity.now_day = TimeUtil.getTimeFormatDay(System.currentTimeMillis());
        Singlton.getInstance(FlashApi.class).fetchActivityNav(baseSendEntity, FlashSaleTimeTagAcceptEntity.class, this);
    }

    public void loadGoodsByAct(String activityId)
    {
        if(hasMore)
        {
            BaseSendEntity baseSendEntity = new BaseSendEntity();
            baseSendEntity.actId = activityId;
            if (App.account != null)
            {
                baseSendEntity.shop_id = App.account.getShopId();
            }
            // Page selection: a first-page load always sends 1, and a load-more sends pageNum + 1.
            // Otherwise pageNum itself is sent again. For example, with pageNum 2 and
            // isLoadingMore set, the request is for page 3.
            int requestPage = pageNum;
            if (isFirstPage)
            {
                requestPage = 1;
            } else if (isLoadingMore)
            {
                requestPage = pageNum + 1;
            }
            baseSendEntity.pageNum = String.valueOf(requestPage);
            baseSendEntity.pageSize = String.valueOf(pageSize);

            Singlton.getInstance(FlashApi.class).fetchActivityGoods(baseSendEntity, FlashSaleAcceptEntity.class, this);
        }
    }
    public void loadGoodsByDay(String day)
    {
        if(hasMore)
        {
            BaseSendEntity baseSendEntity = new BaseSendEntity();
            baseSendEntity.day = day;
            if (App.account != null)
            {
                baseSendEntity.shop_id = App.account.getShopId();
            }
            // Same page rule as loadGoodsByAct: 1 on a first load, pageNum + 1 while loading more.
            int requestPage = pageNum;
            if (isFirstPage)
            {
                requestPage = 1;
            } else if (isLoadingMore)
            {
                requestPage = pageNum + 1;
            }
            baseSendEntity.pageNum = String.valueOf(requestPage);
            baseSendEntity.pageSize = String.valueOf(pageSize);

            Singlton.getInstance(FlashApi.class).fetchAcGoodsYesOrTom(baseSendEntity, FlashSaleAcceptEntity.class, this);
        }
    }
    @Override
    public void onResultSuccess(int requestCode, Object result)
    {
        // The branch is chosen by the result's class; requestCode is not used.
        if(result instanceof FlashSaleTimeTagAcceptEntity)
        {
            //限时区请求到数据
            FlashSaleTimeTagAcceptEntity flashSaleTimeTagAcceptEntity = (FlashSaleTimeTagAcceptEntity) result;
            if(flashSaleTimeTagAcceptEntity != null)
            {
                List<FlashSaleTimeTagEntity> flashSaleTimeTagEntities = flashSaleTimeTagAcceptEntity.getResult();
                if(flashSaleTimeTagEntities != null && flashSaleTimeTagEntities.size() > 0)
                {
                    String flashSalingId = null;
                    // The adapter gets the full tab list before one tab is selected from it.
                    adapter.setTimeTags(flashSaleTimeTagEntities);
                    //如果有正在进行的，则根据活动id先显示此数据
                    for(int i = 0, size = flashSaleTimeTagEntities.size(); i < size; i ++)
                    {
                        FlashSaleTimeTagEntity flashSaleTimeTagEntity = flashSaleTimeTagEntities.get(i);
                        // The first tag whose status equals FLASH_SALING is selected and its id is
                        // kept. Later tags are not checked.
                        if(FlashSaleTimeTagEntity.FLASH_SALING.equals(flashSaleTimeTagEntity.getAc_status()))
                        {
                            flashSalingId = flashSaleTimeTagEntity.getId();
                            adapter.selectTab(i);
                            break;
                        }
                    }
                    // If no tag is running, or the running tag has an empty id, the first tag's id
                    // is used. In that case no selectTab call is made here.
                    flashSalingId = TextUtils.isEmpty(flashSalingId) ? flashSaleTimeTagEntities.get(0).getId() : flashSalingId;
                    //默认根据id加载正在促销的商品列表
                    loadGoodsByAct(flashSalingId);
                    return;
                }
            }

        }
        else if(result instanceof FlashSaleAcceptEntity)
        {
            //限时商品列表请求到数据
            FlashSaleAcceptEntity flashSaleAcceptEntity = (FlashSaleAcceptEntity) result;
            if(flashSaleAcceptEntity != null)
            {
                List<FlashSaleEntity> flashSaleEntities = flashSaleAcceptEntity.getResult_goodslist();
                if(flashSaleEntities != null && flashSaleEntities.size() > 0)
                {
                    // The goods the server sent, before the header placeholder is added.
                    int goodsCount = flashSaleEntities.size();
                    if (isFirstPage)//请求首头数据
                    {
                        isFirstPage = false;
                        // Resets to 1 because a first-page response always holds page 1.
                        pageNum = 1;
                        flashSaleEntities.add(0, new FlashSaleEntity());//第一个需要头部占位
                        adapter.resetList(flashSaleEntities);
                    } else if (isLoadingMore)//加载下一页
                    {
                        isLoadingMore = false;
                        pageNum += 1;
                        adapter.addList(flashSaleEntities);
                    }
                    refreshRv.onRefreshComplete();
                    // A page exactly pageSize long means more may follow; anything shorter ends
                    // paging.
                    if(goodsCount == pageSize)
                    {
                        hasMore = true;
                        return;
                    }
                }
            }
            // Reached when the goods list is null or empty, or when the page was short. Both cases
            // stop further scroll loads until the next pull.
            isLoadingMore = false;
            hasMore = false;

        }
        else if (result instanceof HomeBannerAcceptEntity)
        {
            HomeBannerAcceptEntity homeBannerAcceptEntity = (HomeBannerAcceptEntity) result;
            if(homeBannerAcceptEntity != null)
            {
                List<HomeBrandEntity> brandEntities = homeBannerAcceptEntity.getList();
                if(brandEntities != null && brandEntities.size() > 0)
                {
                    adapter.setBrands(brandEntities);
                    // The refresh indicator is completed here only when brands are present.
                    refreshRv.onRefreshComplete();

                }
            }
        }
    }

    @Override
    public void onResultFail(int requestCode, String errMsg)
    {
        // pageNum is untouched on failure, so the next load-more asks for the same page again.
        isLoadingMore = false;
        refreshRv.onRefreshComplete();
    }

    @Override
    public void onItemClick(View view, int position)
    {
        // The position includes the header placeholder. A null entity opens nothing.
        FlashSaleEntity flashSaleEntity = adapter.getEntity(position);
        if(flashSaleEntity != null)
        {
            Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
            intent.putExtra(GoodsDetailActivity.goodIdKey, flashSaleEntity.getId());
            getActivity().startActivity(intent);
        }

    }

    @Override
    public void onItemLongClick(View view, int position)
    {

    }
}
