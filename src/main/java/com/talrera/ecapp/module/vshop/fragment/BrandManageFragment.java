/*
 * Shows the shop's recommended brands as a vertical list and opens BrandListActivity with the
 * brand id of the tapped row. initData wraps brandList in the adapter and sends the first page
 * request. onResultSuccess appends the reply's list to that same list, refreshes the adapter and
 * switches between the list and the empty view through showContent. Each request carries the
 * account's shop id and a beginCount/selectCount offset pair.
 */
package com.talrera.ecapp.module.vshop.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.vshop.BrandManageAcceptEntity;
import com.talrera.ecapp.entity.vshop.BrandManageEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseFragment;
import com.talrera.ecapp.module.vshop.activity.BrandListActivity;
import com.talrera.ecapp.module.vshop.adapter.GrandManageAdapter;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.shop.ShopApi;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌管理
 */
public class BrandManageFragment extends BaseFragment implements OnResultListener, WNAdapter.OnItemClickListener{

    @InjectView(R.id.grandManageRv)
    RecyclerView grandManageRv;
    @InjectView(R.id.grandManageEmptyView)
    View grandManageEmptyView;
    private GrandManageAdapter adapter;
    /**
     * Offset of the first brand asked for; loadBrands adds selectCount to it only when loadingMore
     * is true, so 0 becomes 10.
     */
    private int beginCount = 0;
    private int selectCount = 10;
    private boolean loadingMore = false;
    private List<BrandManageEntity> brandList;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_manage;
    }

    @Override
    protected void initView() {
        grandManageRv.setHasFixedSize(true);
        grandManageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        brandList = new ArrayList<>();
        // The adapter gets the same brandList instance, so rows appended in onResultSuccess appear
        // after notifyDataSetChanged without handing it a new list.
        adapter = new GrandManageAdapter(this,getActivity(), R.layout.view_brand_manage_item, brandList);
        grandManageRv.setAdapter(adapter);
        adapter.setOnItemClickLitener(this);

        loadBrands();
    }

    private void loadBrands(){
        BaseSendEntity baseSendEntity = new BaseSendEntity();
        // With no logged-in account the request is still sent, just without a shop id.
        if(App.account != null){
            baseSendEntity.shop_id = App.account.getShopId();
        }
        if(loadingMore){
            beginCount = beginCount + selectCount;
        }
        // Both paging values travel as strings: beginCount 0 and selectCount 10 are sent as "0"
        // and "10".
        baseSendEntity.beginCount = String.valueOf(beginCount);
        baseSendEntity.selectCount = String.valueOf(selectCount);
        Singlton.getInstance(ShopApi.class).queryShopBeginPage(baseSendEntity,BrandManageAcceptEntity.class,this);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), BrandListActivity.class);
        // The adapter position indexes brandList directly, which holds because the adapter was
        // built on that list.
        intent.putExtra(BrandListActivity.EXTRA_BRAND_ID,brandList.get(position).getBrand_id());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onResultSuccess(int requestCode, Object result) {
        if(result instanceof BrandManageAcceptEntity){
            BrandManageAcceptEntity brandManageAcceptEntity = (BrandManageAcceptEntity) result;
            if(brandManageAcceptEntity != null){
                // A null list falls through to the empty view. A non-null empty list still takes
                // the content branch and shows the list with no rows.
                List<BrandManageEntity> data = brandManageAcceptEntity.getDistributeshoprecommendbrand_list();
                if(data != null){
                    // Appends rather than replaces, so each reply adds to the rows already shown.
                    brandList.addAll(data);
                    adapter.notifyDataSetChanged();
                    showContent(true);
                   return;
                }
            }
        }
        showContent(false);
    }

    @Override
    public void onResultFail(int requestCode, String msg) {
    }

    public void showContent(boolean hasData){
        if(hasData){
            grandManageRv.setVisibility(View.VISIBLE);
            grandManageEmptyView.setVisibility(View.GONE);
        }else{
            grandManageRv.setVisibility(View.GONE);
            grandManageEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
