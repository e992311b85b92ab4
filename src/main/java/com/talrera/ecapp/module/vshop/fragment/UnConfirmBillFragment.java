/*
 * Shows the unconfirmed bills of the signed-in account in a divided vertical list, with an
 * empty-state layout when there are none. initData creates the list and a BillManagerAdapter in
 * its unconfirmed mode, then loadBills sends the account's verify, user_id and token in one
 * request. Its reply is appended to billList, and updateEmptyView then picks which of the two
 * views is visible.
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
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.ArrayList;

public class UnConfirmBillFragment extends BaseFragment implements OnResultListener, WNAdapter.OnItemClickListener{

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.emptyLl)
    LinearLayout emptyLl;
    private BillManagerAdapter billAdapter;
    private ArrayList<BillManagerEntity> billList;
    private int lastVisiblePosition;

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
        billList = new ArrayList<>();
        // billList is handed to the adapter here, so onResultSuccess only has to fill it and call
        // notifyDataSetChanged.
        billAdapter = new BillManagerAdapter(getActivity(), billList, BillManagerActivity.TYPE_UNCONFIRMED);
        billAdapter.setOnItemClickLitener(this);
        recyclerView.setAdapter(billAdapter);
        loadBills();
    }

    @Override
    public void onResultSuccess(int requestCode, Object response) {

        // Replies of any other type are ignored and leave both views unchanged.
        if(response instanceof BillManagerAcceptEntity){
            BillManagerAcceptEntity ba = (BillManagerAcceptEntity) response;
            if(ba.getData() != null){
                // Rows are appended without clearing, so any further loadBills reply adds after
                // the rows already held.
                billList.addAll(ba.getData());
                billAdapter.notifyDataSetChanged();
            }
            // Runs even when getData is null, so such a reply still shows the empty layout when no
            // bills are held.
            updateEmptyView();
        }
    }

    @Override
    public void onResultFail(int requestCode, String errorInfo) {

    }

    private void updateEmptyView(){
        // After this exactly one of the two views is visible: the list when it holds at least one
        // bill, emptyLl otherwise.
        if(billList != null && billList.size() > 0){
            emptyLl.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else{
            emptyLl.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }


    public class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    if (lastVisiblePosition >= billList.size() - 5) {
                    }
                    break;
            }
        }
    }

    private void loadBills(){
        BaseSendEntity requestEntity = new BaseSendEntity();
        // Without a signed-in account the request is still sent, only without verify, user_id and
        // token.
        if (App.account != null) {
            requestEntity.verify = App.account.getVerify();
            requestEntity.user_id = App.account.getUserId();
            requestEntity.token = App.account.getToken();
        }
        // The reply is parsed as BillManagerAcceptEntity and delivered to this fragment's
        // onResultSuccess or onResultFail.
        Singlton.getInstance(ShopApi.class).checkShopAuth(requestEntity, BillManagerAcceptEntity.class,this);
    }

}
