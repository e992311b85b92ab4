/*
 * Shows a paged list of deposit records for the deposit type taken from the fragment arguments.
 * initData creates the adapter over the bills list and requests page 1. Each successful response
 * appends rows, recomputes hasMore and toggles the empty layout. The scroll listener requests the
 * next page when a drag comes near the end of the list, and isLoading stops it from starting a
 * second request while one is pending.
 */
package com.talrera.ecapp.module.vshop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.talrera.ecapp.module.vshop.adapter.BillManagerAdapter;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.shop.ShopApi;
import com.talrera.ecapp.view.recycleview.DividerItemDecoration;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.ArrayList;

/**
 * @Description :账单
 */
public class BillFragment extends BaseFragment implements OnResultListener, WNAdapter.OnItemClickListener {
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.emptyLl)
    LinearLayout emptyLl;
    private BillManagerAdapter billAdapter;
    private ArrayList<BillManagerEntity> bills;
    /**
     * Read in onCreate, then passed to the adapter and sent with every request.
     */
    private String depositType;

    public static String ARG_DEPOSIT_TYPE;
    // values sent as depositType
    public static String TYPE_CODE_0 = "0";
    public static String TYPE_CODE_1 = "1";
    public static String TYPE_CODE_2 = "2";

    private int lastVisiblePosition;
    /**
     * 1-based page number. The scroll listener raises it before each further request.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * True from loadBills until either callback runs.
     */
    private boolean isLoading;
    /**
     * Set from the size of each successful page. A short or missing page stops further scroll
     * loads.
     */
    private boolean hasMore = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.depositType = getArguments().getString(ARG_DEPOSIT_TYPE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_manager;
    }

    @Override
    protected void initView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.style.listDivider3));
        recyclerView.addOnScrollListener(new RecyclerViewOnScrollListener());
    }

    @Override
    protected void initData() {
        bills = new ArrayList<>();
        // The adapter is built over the same bills list, so appending to it and then notifying is
        // enough to show new rows.
        billAdapter = new BillManagerAdapter(getActivity(), bills, depositType);
        billAdapter.setOnItemClickLitener(this);
        recyclerView.setAdapter(billAdapter);
        loadBills();
    }

    private void updateEmptyState() {
        // updateEmptyState shows exactly one of emptyLl and the list.
        if (bills != null && bills.size() > 0) {
            emptyLl.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLl.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (depositType.equals(TYPE_CODE_1) || depositType.equals(TYPE_CODE_0)) {

        } else if (depositType.equals(TYPE_CODE_2)) {

        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    /**
     * Every request sends the current pageNum. Paging state is pageNum, isLoading and hasMore.
     */
    private void loadBills() {
        isLoading = true;
        BaseSendEntity baseSendEntity = new BaseSendEntity();
        if (App.account != null) {
            baseSendEntity.verify = App.account.getVerify();
            baseSendEntity.user_id = App.account.getUserId();
            baseSendEntity.token = App.account.getToken();
        }
        baseSendEntity.depositType = depositType;
        baseSendEntity.pageNum = String.valueOf(pageNum);
        baseSendEntity.pageSize = String.valueOf(pageSize);
        Singlton.getInstance(ShopApi.class).queryDepositRecords(baseSendEntity, BillManagerAcceptEntity.class, this);
    }

    @Override
    public void onResultSuccess(int type, Object result) {
        isLoading = false;
        if (result instanceof BillManagerAcceptEntity) {
            BillManagerAcceptEntity entity = (BillManagerAcceptEntity) result;
            // A full page keeps paging on. For example, 20 rows with pageSize 20 gives true, while
            // 7 rows or a null list gives false.
            hasMore = entity.getData() != null && entity.getData().size() >= pageSize;
            if (entity.getData() != null) {
                // New rows are appended after the earlier pages. Nothing in this class clears the
                // list.
                bills.addAll(entity.getData());
                billAdapter.notifyDataSetChanged();
            }
            // Runs after every successful response, so a first page with no data shows emptyLl.
            updateEmptyState();
        }
    }

    @Override
    public void onResultFail(int type, String msg) {
        // Resets isLoading so a later drag can start another request.
        isLoading = false;
    }

    public class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    // load the next page when the user drags near the end of the list
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: with 20 bills loaded, a drag with position 15 as the last visible
                    // item raises pageNum from 1 to 2 and requests that page.
                    if (!isLoading && hasMore && lastVisiblePosition >= (bills.size() - 5)) {
                        // pageNum must be raised before loadBills, because loadBills reads it into
                        // the request.
                        pageNum++;
                        loadBills();
                    }
                    break;
            }
        }
    }
}
