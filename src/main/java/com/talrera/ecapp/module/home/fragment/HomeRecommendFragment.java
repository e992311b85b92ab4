/*
 * Builds the home recommendation screen: a pull-to-refresh RecyclerView whose adapter holds
 * banner, headline, brand and paged goods sections, plus a rotating order message and a
 * back-to-top button. initData fires four HomeApi requests that all report to this fragment, and
 * onResultSuccess tells them apart by result type. Goods paging depends on the refreshing and
 * loadingMore flags together with pageOffset: requestGoods reads the flags to choose the offset,
 * and the result callbacks clear the flags and roll the offset back on failure. Order messages
 * come from the shared App.orderMessages list, and rotateHandler cycles through them every 30
 * seconds.
 */
package com.talrera.ecapp.module.home.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.event.BaseEvent;
import com.talrera.ecapp.entity.event.Events;
import com.talrera.ecapp.entity.home.GoodsEntity;
import com.talrera.ecapp.entity.home.HeadlineEntity;
import com.talrera.ecapp.entity.home.HomeBannerAcceptEntity;
import com.talrera.ecapp.entity.home.HomeBrandAcceptEntity;
import com.talrera.ecapp.entity.home.HomeBrandEntity;
import com.talrera.ecapp.entity.home.HomeGoodsAcceptEntity;
import com.talrera.ecapp.entity.home.HomeGoodsEntity;
import com.talrera.ecapp.entity.home.HomeHeadlineAcceptEntity;
import com.talrera.ecapp.entity.home.HomeHeadlineEntity;
import com.talrera.ecapp.entity.vshop.OrderMsgEntity;
import com.talrera.ecapp.library.PullToRefreshBase;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseFragment;
import com.talrera.ecapp.module.home.adapter.HomeRecommendAdapter;
import com.talrera.ecapp.module.vshop.activity.OrderDetailActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.home.HomeApi;
import com.talrera.ecapp.utils.SimpleAnimUtil;
import com.talrera.ecapp.view.recycleview.PullToRefreshRecycleView;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendFragment extends BaseFragment implements View.OnClickListener, OnResultListener {
    /**
     * Running sum of vertical scroll deltas since the button last sent the list to the top; it
     * decides whether floatingIv is shown.
     */
    private int scrollOffset;
    private HomeRecommendAdapter adapter;

    @InjectView(R.id.homePullToRefreshRv)
    PullToRefreshRecycleView homePullToRefreshRv;
    @InjectView(R.id.orderedMsgTV)
    TextView orderedMsgTV;
    @InjectView(R.id.floatingIv)
    ImageView floatingIv;
    /**
     * Start index sent as beginCount: it is 0 on refresh and grows by pageSize for each load-more,
     * e.g. 0, 20, 40.
     */
    private int pageOffset = 0;
    private int pageSize = 20;
    private RecyclerView recyclerView;
    private int lastVisiblePosition;
    private List<GoodsEntity> goodsList;
    private List<String> titles;
    /**
     * Starts false, so no paging happens until a goods response with data arrives; an empty goods
     * response sets it false again.
     */
    private boolean canLoadMore;
    /**
     * Custom content value of the message shown last, passed as the order id when the message is
     * tapped.
     */
    private String customContent;
    private static int MSG_ROTATE_MESSAGE = 101012;
    /**
     * Index into App.orderMessages of the message shown; it wraps back to 0 past the end.
     */
    private int messageIndex = 0;
    private static int ROTATE_DELAY_MS = 30 * 1000;

    /**
     * On each rotate message, advances the index with wraparound, e.g. with 3 messages it goes 0,
     * 1, 2, 0, and then shows that message.
     */
    private Handler rotateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_ROTATE_MESSAGE) {
                messageIndex++;
                if (messageIndex >= App.orderMessages.size()) {
                    messageIndex = 0;
                }
                // showOrderMessage schedules the next rotation itself
                showOrderMessage();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    protected void initView() {
        goodsList = new ArrayList<>();
        titles = new ArrayList<>();

        initRecyclerView();

        orderedMsgTV.setOnClickListener(this);
        floatingIv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The three section fetches send no request entity; their results are routed by type in
        // onResultSuccess.
        Singlton.getInstance(HomeApi.class).fetchBanner(null, HomeBannerAcceptEntity.class, this);
        Singlton.getInstance(HomeApi.class).fetchTopline(null, HomeHeadlineAcceptEntity.class, this);
        Singlton.getInstance(HomeApi.class).fetchBoutique(null, HomeBrandAcceptEntity.class, this);
        // refreshing starts true, so this first request asks for offset 0 and its result replaces
        // the goods rows.
        requestGoods();

        // Shows the first order message at once if any exist, which also starts the rotation when
        // there are two or more.
        showOrderMessage();
    }

    private boolean loadingMore = false;
    /**
     * Starts true so that the first goods request is treated as a refresh.
     */
    private boolean refreshing = true;

    /**
     * Both flags are checked, and refreshing wins because it is checked second: from offset 20, a
     * load-more gives 40, but a refresh gives 0 whatever loadingMore holds.
     */
    private void requestGoods() {
        BaseSendEntity entity = new BaseSendEntity();
        if (loadingMore) {
            pageOffset += pageSize;
        }
        if (refreshing) {
            pageOffset = 0;
        }
        // shop_id is only filled for a logged-in account; otherwise the request goes without it.
        if (App.account != null) {
            entity.shop_id = App.account.getShopId();
        }
        entity.beginCount = String.valueOf(pageOffset);
        entity.selectCount = String.valueOf(pageSize);
        Singlton.getInstance(HomeApi.class).fetchDanpin(entity, HomeGoodsAcceptEntity.class, this);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView = homePullToRefreshRv.getRefreshableView();
        // A pull gesture reaches MyOnFreshListener, which marks a refresh and requests the first
        // page.
        homePullToRefreshRv.setOnRefreshListener(new MyOnFreshListener());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new HomeRecommendAdapter(getActivity());
        adapter.addItem(1000, R.layout.view_home_banner_headline_brand);
        adapter.addGoodsItem(1001, R.layout.home_item_good_view);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // load the next page when the user drags near the end of the list
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                        // Paging starts once the last visible position is within 5 of the item
                        // count. loadingMore is set only when a request goes out while no goods
                        // request is pending.
                        if (lastVisiblePosition >= layoutManager.getItemCount() - 5) {
                            if (canLoadMore && !loadingMore && !refreshing) {
                                loadingMore = true;
                                requestGoods();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with a screenHeight of 1920, the button appears once the list has
                // scrolled more than 1720 px down and hides again above that.
                scrollOffset += dy;
                if (scrollOffset > screenHeight - 200) {
                    floatingIv.setVisibility(View.VISIBLE);
                } else {
                    floatingIv.setVisibility(View.GONE);
                }
            }
        });

        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // A zero change duration makes updated rows redraw in place instead of running the default
        // change fade.
        animator.setChangeDuration(0);
        recyclerView.setItemAnimator(animator);
    }

    /**
     * Shows the message at messageIndex and keeps its custom content for the click. An empty list
     * hides the view, while an index past the end of a shrunken list leaves the view unchanged.
     */
    private void showOrderMessage() {
        if (App.orderMessages.size() > 0) {
            if (messageIndex < App.orderMessages.size()) {
                OrderMsgEntity entity = App.orderMessages.get(messageIndex);
                orderedMsgTV.setText(entity.getDescription());
                orderedMsgTV.setVisibility(View.VISIBLE);
                customContent = entity.getCustom_content().getValue();

                SimpleAnimUtil.startTranslationAnim(orderedMsgTV);

                if (App.orderMessages.size() > 1) {
                    // Removing any pending rotation first keeps only one timer, because this
                    // method is reached from initData, onEvent and the handler itself.
                    rotateHandler.removeMessages(MSG_ROTATE_MESSAGE);
                    rotateHandler.sendEmptyMessageDelayed(MSG_ROTATE_MESSAGE, ROTATE_DELAY_MS);
                }
            }
        } else {
            orderedMsgTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.floatingIv:
                // Reset together with the jump to the top, so the button stays hidden until the
                // user scrolls a screen's worth again.
                scrollOffset = 0;
                recyclerView.scrollToPosition(0);
                floatingIv.setVisibility(View.GONE);
                break;
            case R.id.orderedMsgTV:
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra(OrderDetailActivity.orderIdExtra, customContent);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onResultSuccess(int code, Object result) {
        if (result instanceof HomeBannerAcceptEntity) {
            HomeBannerAcceptEntity entity = (HomeBannerAcceptEntity) result;
            if (entity != null && entity.getList() != null && entity.getList().size() > 0) {
                adapter.addBannerEntities(entity.getList());
            }
        } else if (result instanceof HomeBrandAcceptEntity) {
            HomeBrandAcceptEntity entity = (HomeBrandAcceptEntity) result;
            if (entity != null) {
                List<HomeBrandEntity> brandEntityList = entity.getList();
                if (brandEntityList != null && brandEntityList.size() > 0) {
                    adapter.addBrandEntities(brandEntityList);
                }
            }
        } else if (result instanceof HomeGoodsAcceptEntity) {
            HomeGoodsAcceptEntity entity = (HomeGoodsAcceptEntity) result;
            if (entity != null && entity.getList() != null && entity.getList().size() > 0) {
                // Only the first element of the goods response is used.
                HomeGoodsEntity homeGoodsEntity = entity.getList().get(0);
                List<GoodsEntity> list = homeGoodsEntity.getGoods();
                // A refresh, or any goods result that comes while no load-more is pending,
                // replaces the rows and ends the pull indicator; a pending load-more appends
                // instead.
                if (refreshing || !loadingMore) {
                    refreshing = false;
                    adapter.replaceGoods(list);
                    homePullToRefreshRv.onRefreshComplete();
                } else if (loadingMore) {
                    loadingMore = false;
                    adapter.appendGoods(list);
                }
                canLoadMore = true;
            } else {
                // An empty or missing page clears the rows only during a refresh, and in every
                // case it stops further paging until the next page with data.
                if (refreshing) {
                    refreshing = false;
                    adapter.replaceGoods(new ArrayList<GoodsEntity>());
                    homePullToRefreshRv.onRefreshComplete();
                }
                loadingMore = false;
                canLoadMore = false;
            }
        } else if (result instanceof HomeHeadlineAcceptEntity) {
            HomeHeadlineAcceptEntity entity = (HomeHeadlineAcceptEntity) result;
            if (entity != null) {
                List<HomeHeadlineEntity> headlineEntityList = entity.getList();
                if (headlineEntityList != null && headlineEntityList.size() > 0) {
                    List<HeadlineEntity> headlineEntities = new ArrayList<>();
                    int listSize = headlineEntityList.size();
                    // The headlines are paired two per row, rounding up: 5 headlines give 3 rows,
                    // holding (0,1), (2,3) and (4).
                    int averageCount = listSize % 2 != 0 ? listSize / 2 + 1 : listSize / 2;
                    for (int i = 0; i < averageCount; i++) {
                        HeadlineEntity newEntity = new HeadlineEntity();
                        newEntity.setTitle1(headlineEntityList.get(i * 2).getTitle());
                        newEntity.setMark1(headlineEntityList.get(i * 2).getMark());

                        // For an odd count, the last row gets only its first title and mark.
                        if (i * 2 + 1 < headlineEntityList.size()) {
                            newEntity.setTitle2(headlineEntityList.get(i * 2 + 1).getTitle());
                            newEntity.setMark2(headlineEntityList.get(i * 2 + 1).getMark());
                        }

                        headlineEntities.add(newEntity);
                    }
                    adapter.addHeadlines(headlineEntities);
                }
            }
        }
    }

    @Override
    public void onResultFail(int code, String message) {
        // Every request shares this callback, so a failed banner, headline or brand request during
        // the first load also clears refreshing and ends the pull indicator; the later goods
        // result still replaces the rows because loadingMore is false.
        if (refreshing) {
            refreshing = false;
            homePullToRefreshRv.onRefreshComplete();
        } else if (loadingMore) {
            // A failed load-more gives the page back, e.g. 40 returns to 20, so the next drag asks
            // for 40 again.
            pageOffset -= pageSize;
        }
        loadingMore = false;
    }

    @Override
    public void onDestroyView() {
        // Stops the pending rotation so the handler does not update orderedMsgTV after the view is
        // gone.
        rotateHandler.removeMessages(MSG_ROTATE_MESSAGE);
        super.onDestroyView();
    }

    @Override
    public void onEvent(BaseEvent event) {
        // After a successful order, App.orderMessages is read again at the current index and
        // rotation restarts if there are two or more messages.
        if (event.getEventId() == Events.MAKE_ORDER_SUCCESS) {
            showOrderMessage();
        }
    }

    public class MyOnFreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
        @Override
        public void onRefresh(PullToRefreshBase<RecyclerView> recyclerViewPullToRefreshBase) {
            // requestGoods resets the offset to 0 even if loadingMore is still set, because the
            // refreshing check comes last.
            recyclerViewPullToRefreshBase.setRefreshing();
            refreshing = true;
            requestGoods();
        }
    }
}
