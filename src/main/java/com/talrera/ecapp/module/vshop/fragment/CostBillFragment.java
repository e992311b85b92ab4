/*
 * Lists deposit records requested with depositType TYPE_INCOME, 20 per page, and fetches the next
 * page when a drag starts near the end of the list. loadBills sends the account's verify, user id
 * and token with pageNum and pageSize. onResultSuccess appends the page, relabels type codes and
 * refreshes the adapter, while onResultFail rolls pageNum back. The loading flag keeps the scroll
 * listener from sending a second request while one is pending, and noMoreData ends paging after an
 * empty page.
 */
package com.talrera.ecapp.module.vshop.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.vshop.BillManagerAcceptEntity;
import com.talrera.ecapp.entity.vshop.BillManagerEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseFragment;
import com.talrera.ecapp.module.vshop.activity.BillManagerActivity;
import com.talrera.ecapp.module.vshop.adapter.BillManagerAdapter;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.shop.ShopApi;
import com.talrera.ecapp.view.recycleview.DividerItemDecoration;

import java.util.ArrayList;

/**
 * 消费账单
 */
public class CostBillFragment extends BaseFragment implements OnResultListener{

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.emptyLl)
    LinearLayout emptyLl;
    private BillManagerAdapter adapter;
    private ArrayList<BillManagerEntity> billList;

    private int lastVisiblePosition;
    /**
     * One-based page index; the scroll listener increments it before each further request.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * True from the moment loadBills sends until either result callback runs.
     */
    private boolean loading;
    /**
     * Set once a page comes back null or empty and never cleared, so paging stops for the
     * fragment's life.
     */
    private boolean noMoreData;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_manager;
    }

    @Override
    protected void initView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), 1, R.style.listDivider3);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.addOnScrollListener(new RecyclerViewOnScrollListener());
    }

    @Override
    protected void initData() {
        billList = new ArrayList<>();
        adapter = new BillManagerAdapter(getActivity(), billList, BillManagerActivity.TYPE_INCOME);
        recyclerView.setAdapter(adapter);
        loadBills();
    }


    private void updateEmptyView(){
        if(billList == null || billList.size() <= 0){
            emptyLl.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else{
            emptyLl.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void loadBills(){
        BaseSendEntity baseSendEntity = new BaseSendEntity();
        if(App.account != null){
            baseSendEntity.verify = App.account.getVerify();
            baseSendEntity.user_id = App.account.getUserId();
            baseSendEntity.token = App.account.getToken();
        }
        baseSendEntity.depositType = BillManagerActivity.TYPE_INCOME;
        baseSendEntity.pageNum = String.valueOf(pageNum);
        baseSendEntity.pageSize = String.valueOf(pageSize);
        // Raised before the call so a drag during the wait cannot queue a duplicate page.
        loading = true;
        Singlton.getInstance(ShopApi.class).queryDepositRecords(baseSendEntity,BillManagerAcceptEntity.class,this);
    }

    @Override
    public void onResultSuccess(int requestCode, Object result) {
        loading = false;
        if(result instanceof BillManagerAcceptEntity){
            BillManagerAcceptEntity acceptEntity = (BillManagerAcceptEntity) result;
            // Only a null or empty data list marks the end. A short but non-empty page does not,
            // so one more request follows at the next qualifying drag.
            if(acceptEntity.getData() == null || acceptEntity.getData().isEmpty()){
                noMoreData = true;
            }
            if(acceptEntity.getData() != null){
                billList.addAll(acceptEntity.getData());
                // Relabels the whole list, not only the newly added page, before the adapter
                // redraws.
                translateBillTypes();
                adapter.notifyDataSetChanged();
            }
            // Runs even when data is null, so a first empty reply shows emptyLl.
            updateEmptyView();
        }
    }

    @Override
    public void onResultFail(int requestCode, String msg) {
        loading = false;
        // Undoes the listener's increment so the next qualifying drag asks for the same page
        // again; page 1 is never stepped below 1.
        if(pageNum > 1){
            pageNum--;
        }
    }

    /**
     * Rewrites each bill's type code in place with a display label for the consume, cash and
     * profit constants and leaves other codes unchanged. Every bill's type must be non-null
     * because equals is called on it.
     */
    private void translateBillTypes(){
        for (int index = 0; index < billList.size(); index++){
            if(billList.get(index).getType().equals(BillManagerEntity.TYPE_CONSUM)){
                billList.get(index).setType("消费");
            }else if(billList.get(index).getType().equals(BillManagerEntity.TYPE_CASH)){
                billList.get(index).setType("提现");
            }else if(billList.get(index).getType().equals(BillManagerEntity.TYPE_PROFIT)){
                billList.get(index).setType("利润");
            }
        }
    }

    /**
     * 拖动到接近列表底部时加载下一页
     */
    public class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Checks only when a drag begins. With 20 bills loaded, a drag whose last visible row is
         * index 15 or later requests page 2.
         */
        @Override
        public void onScrollStateChanged(RecyclerView view, int scrollState) {
            switch (scrollState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    // There is nothing to page from before the first page has arrived.
                    if (billList.size() == 0) {
                        break;
                    }
                    LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    if (!loading && !noMoreData && lastVisiblePosition >= billList.size() - 5) {
                        // Incremented before loadBills because that method reads pageNum into the
                        // request.
                        pageNum++;
                        loadBills();
                    }
                    break;
            }
        }
    }
}
