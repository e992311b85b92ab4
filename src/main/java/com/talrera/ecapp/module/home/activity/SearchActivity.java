/*
 * Product search screen that shows saved search keywords as tags and lists the goods the server
 * returns for a keyword. Pressing Enter in the input runs doSearch. It records a new keyword at
 * the front of the history and in Realm, then searchGoods sends the request with a page number.
 * onResultSuccess either replaces or appends goodsList and sets hasMoreData, then updateResultView
 * hides the history and shows either the list or an empty-result view. loadingMore is shared by
 * the scroll listener and the result callbacks. The listener sets it before requesting, so
 * searchGoods advances the page, and the callbacks clear it.
 */
package com.talrera.ecapp.module.home.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.home.GoodsEntity;
import com.talrera.ecapp.entity.home.SearchGoodsFuzzyEntity;
import com.talrera.ecapp.entity.home.SearchKeywordEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.home.adapter.DetailClassGoodsAdapter;
import com.talrera.ecapp.module.home.adapter.HistoryTagAdapter;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.home.HomeApi;
import com.talrera.ecapp.utils.APPUtils;
import com.talrera.ecapp.utils.StringUtils;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.view.flowlayout.TagFlowLayout;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity implements OnResultListener {

    @InjectView(R.id.cancelTv)
    TextView cancelTv;
    @InjectView(R.id.inputEt)
    EditText inputEt;
    @InjectView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @InjectView(R.id.dataView)
    View dataView;
    @InjectView(R.id.emptyView)
    View emptyView;
    @InjectView(R.id.clearHistoryView)
    View clearHistoryView;
    @InjectView(R.id.searchRv)
    RecyclerView searchRv;
    @InjectView(R.id.searchEmptyViewLl)
    LinearLayout searchEmptyViewLl;
    @InjectView(R.id.historyRecordView)
    View historyRecordView;

    /**
     * Plain, detached copies of the stored keywords with the newest first, cut to 30 on load.
     * doSearch inserts new ones at index 0.
     */
    private List<SearchKeywordEntity> historyList;

    private HistoryTagAdapter historyAdapter;
    /**
     * Opened in loadSearchHistory and reused by clearHistory and saveKeywordToRealm for their
     * write transactions.
     */
    private Realm realm;
    private List<GoodsEntity> goodsList;
    private DetailClassGoodsAdapter goodsAdapter;
    /**
     * The last keyword searched. The scroll listener resends it to fetch the next page, and
     * saveKeywordToRealm stores it.
     */
    private String keyword;

    /**
     * Zero-based page index sent as currentPage. A new search resets it to 0, and each load-more
     * request adds 1.
     */
    private int page = 0;
    int lastVisiblePosition;
    /**
     * True while a next-page request is pending, which blocks further load-more requests. It is
     * cleared by onResultFail or by a non-null SearchGoodsFuzzyEntity result.
     */
    private boolean loadingMore;
    /**
     * Set from the last response: true if that page had items, false if it was empty.
     */
    private boolean hasMoreData;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        APPUtils.showSoftInput(this);
        cancelTv.setOnClickListener(this);
        clearHistoryView.setOnClickListener(this);
        // Enter in the input box starts the search; see MyKeyListener.
        inputEt.setOnKeyListener(new MyKeyListener());
    }

    @Override
    protected void initData() {
        // initRecyclerView must run before setResultVisible, which reads goodsList and would throw
        // on null.
        loadSearchHistory();
        initRecyclerView();
        setResultVisible(false);
    }

    private void initRecyclerView() {
        goodsList = new ArrayList<>();
        searchRv.setHasFixedSize(true);
        searchRv.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new DetailClassGoodsAdapter(this, goodsList);
        searchRv.setAdapter(goodsAdapter);
        searchRv.addOnScrollListener(new RecyclerViewOnScrollListener());
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // A zero change duration stops changed rows from cross-fading when the adapter is
        // refreshed.
        animator.setChangeDuration(0);
        searchRv.setItemAnimator(animator);
    }

    /**
     * 从数据库读取搜索历史（最多30条）
     */
    private void loadSearchHistory() {
        realm = Realm.getDefaultInstance();
        RealmResults<SearchKeywordEntity> results = realm.where(SearchKeywordEntity.class).findAll();
        // copyFromRealm returns unmanaged objects, so the list can be reordered, cut and added to
        // outside a write transaction.
        historyList = realm.copyFromRealm(results);
        if (historyList != null && historyList.size() > 0) {
            // Reversed so entries stored later come first. That way the 30 kept below are the
            // later ones, matching the front-insertion done in doSearch.
            Collections.reverse(historyList);
            setEmptyState(true);
            if (historyList.size() > 30) {
                // Example: with 45 stored keywords only the first 30 after reversal are shown. The
                // other 15 stay in Realm.
                historyList = historyList.subList(0, 30);
            }

        } else {
            setEmptyState(false);
            // A fresh list is used so the adapter and doSearch's add(0, ...) have a modifiable
            // list to work on.
            historyList = new ArrayList<>();
        }
        historyAdapter = new HistoryTagAdapter(this, flowLayout, historyList);
        flowLayout.setAdapter(historyAdapter);
    }

    /**
     * 搜索
     *
     * @param keyword 关键字
     */
    public void searchGoods(String keyword) {
        BaseSendEntity entity = new BaseSendEntity();
        // A load-more request moves to the next page, and any other call starts again at page 0.
        // For example, a new search sends page 0, and two load-mores after it send 1 and then 2.
        if (loadingMore) {
            page++;
        } else {
            page = 0;
        }
        this.keyword = keyword;
        entity.keyword = keyword;
        entity.currentPage = String.valueOf(page);
        // shop_id is only sent when an account is logged in; otherwise it stays unset.
        if (App.account != null) {
            entity.shop_id = App.account.getShopId();
        }
        // The response comes back through onResultSuccess or onResultFail on this activity.
        Singlton.getInstance(HomeApi.class).fetchSearch(entity, SearchGoodsFuzzyEntity.class, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cancelTv:
                APPUtils.hideInputMethod(this);
                finish();
                break;
            case R.id.clearHistoryView:
                clearHistory();
                break;
        }
    }

    /**
     * 设置数据状态
     *
     * @param hasData 是否有历史记录
     */
    private void setEmptyState(boolean hasData) {
        // true shows the history block (dataView) and hides emptyView; false does the reverse.
        if (hasData) {
            emptyView.setVisibility(View.GONE);
            dataView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            dataView.setVisibility(View.GONE);
        }
    }

    /**
     * 清空搜索历史
     */
    private void clearHistory() {
        //清空记录
        setEmptyState(false);
        // The in-memory list and tags are cleared first, then the transaction below deletes every
        // stored SearchKeywordEntity row.
        historyList.clear();
        historyAdapter.notifyDataChanged();
        //删除表里所有的数据
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<SearchKeywordEntity> results =
                        realm.where(SearchKeywordEntity.class).findAll();
                results.deleteAllFromRealm();//删除表内所有数据
            }
        });
    }

    /**
     * 执行搜索
     */
    private void doSearch() {
        // Surrounding spaces are trimmed, so "  shoes " searches "shoes". Input that is empty or
        // only spaces shows a toast instead of searching.
        String key = inputEt.getText().toString().trim();
        if (!TextUtils.isEmpty(key)) {
            // What the user typed is searched, shown in history and saved.
            keyword = key;

            // A keyword already in the history is searched again but not added a second time or
            // moved to the front.
            if (!hasHistoryKeyword(keyword)) {
                historyList.add(0, new SearchKeywordEntity(keyword));
                historyAdapter.notifyDataChanged();
                saveKeywordToRealm();
                // The first keyword added to an empty history switches the screen from the empty
                // view to the history view.
                if (dataView.getVisibility() == View.GONE) {
                    setEmptyState(true);
                }
            }
            searchGoods(keyword);
        }
        else {
            ToastUtil.showToast(this, R.string.enter_keyword);
        }
        // The keyboard is hidden whether or not a search was sent.
        APPUtils.hideInputMethod(this);

    }

    /**
     * 判断搜索记录集合中是否有此搜索
     *
     * @param key 关键字
     * @return true-有，false-没有
     */
    private boolean hasHistoryKeyword(String key) {
        if (historyList == null || historyList.size() == 0) {
            return false;
        }

        for (SearchKeywordEntity keyword : historyList) {
            // The match is exact and case-sensitive, so "Shoes" and "shoes" count as different
            // keywords.
            if (keyword.getKeyword().equals(key)) {
                return true;
            }

        }
        return false;
    }

    /**
     * 设置搜索结果的ui
     *
     * @param visible 是否显示搜索结果
     */
    public void setResultVisible(boolean visible) {
        // Results are shown only when visible is true and goodsList has items. Otherwise the
        // history is shown, which is why initData calls it with false on an empty list.
        if (visible && goodsList.size() > 0) {
            historyRecordView.setVisibility(View.GONE);
            searchRv.setVisibility(View.VISIBLE);
        } else {
            historyRecordView.setVisibility(View.VISIBLE);
            searchRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResultSuccess(int tag, Object result) {
        // Results of other types skip the list update, but updateResultView below still runs.
        if (result instanceof SearchGoodsFuzzyEntity) {
            APPUtils.hideInputMethod(this);
            SearchGoodsFuzzyEntity entity = (SearchGoodsFuzzyEntity) result;
            if (entity != null) {
                List<GoodsEntity> list = entity.getList();
                // A next-page result is appended to the list. An empty page sets hasMoreData
                // false, which stops further load-more requests until a new search.
                if (loadingMore) {
                    loadingMore = false;
                    if (list != null && list.size() > 0) {
                        goodsList.addAll(list);
                        hasMoreData = true;
                    } else {
                        hasMoreData = false;
                    }
                } else {
                    // A new search replaces the list. For example, 8 results give 8 rows with
                    // hasMoreData true, and 0 results give an empty list with hasMoreData false.
                    goodsList.clear();
                    hasMoreData = list != null && list.size() > 0;
                    if (hasMoreData) {
                        goodsList.addAll(list);
                    }
                }
                goodsAdapter.notifyDataSetChanged();

            }
        }
        // Runs on every successful result, so the history view is hidden even when the response
        // held no goods.
        updateResultView();

    }

    @Override
    public void onResultFail(int request, String message) {
        // Clearing the flag lets a later drag near the bottom request a page again.
        loadingMore = false;
    }

    /**
     * 保存当前的搜索数据
     */
    private void saveKeywordToRealm() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                SearchKeywordEntity entity = realm.createObject(SearchKeywordEntity.class);
                // Saves the keyword field set in doSearch.
                entity.setKeyword(keyword);
                realm.copyToRealm(entity);
            }
        });
    }

    /**
     * 更新结果视图
     */
    private void updateResultView() {
        // 更新视图
        historyRecordView.setVisibility(View.GONE);
        // An empty result list shows searchEmptyViewLl and a toast in place of the list.
        if (goodsList != null && goodsList.size() > 0) {
            searchRv.setVisibility(View.VISIBLE);
            searchEmptyViewLl.setVisibility(View.GONE);
        } else {
            searchRv.setVisibility(View.GONE);
            searchEmptyViewLl.setVisibility(View.VISIBLE);
            ToastUtil.showToast(this, "未搜索到商品");
        }
    }

    /**
     * 滚动监听
     */
    public class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Load-more is checked only when a drag starts, not on every scroll offset.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    // 拖动时若已接近列表底部则加载下一页
                    LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // Example: with 20 rows (positions 0–19), a last visible position of 18 or
                    // more triggers the next page. It also needs the previous page to have been
                    // non-empty and no request already pending.
                    if (lastVisiblePosition >= goodsList.size() - 2 && hasMoreData && !loadingMore) {
                        loadingMore = true;
                        searchGoods(keyword);

                    }
                    break;
                default:
                    break;
            }
        }

    }

    private class MyKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            switch (v.getId()) {
                case R.id.inputEt:
                    // Enter delivers both a down and an up event. Acting only on ACTION_UP sends
                    // one search per press.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            doSearch();
                        }
                    }
                    break;
            }
            // Returning false leaves the key event unconsumed, so the EditText still gets its
            // default handling.
            return false;
        }
    }
}
