/*
 * Shows the shop's goods in a vertical list with offset paging and opens GoodsDetailActivity for a
 * tapped row. loadGoods sends beginCount, selectCount and the shop id, and advances the offset by
 * selectCount once loadingMore is set. requesting drops calls while a reply is pending, and
 * hasMore blocks them after an empty page. Both callbacks finish with showContent based on the
 * whole list, and removeGoods drops the first row whose id matches.
 */
package com.talrera.ecapp.module.vshop.fragment;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.vshop.SingleGoodsAcceptEntity;
import com.talrera.ecapp.entity.vshop.SingleGoodsEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseFragment;
import com.talrera.ecapp.module.home.activity.GoodsDetailActivity;
import com.talrera.ecapp.module.vshop.adapter.SingleGoodsAdapter;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.shop.ShopApi;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 单店商品
 */
public class SingleGoodsFragment extends BaseFragment implements OnResultListener {


    private List<SingleGoodsEntity> goodsList;
    private SingleGoodsAdapter adapter;
    @InjectView(R.id.singleGrandRv)
    RecyclerView singleGrandRv;
    @InjectView(R.id.singleGoodsEmptyView)
    View singleGoodsEmptyView;
    /**
     * Offset of the next page: 0 for the first request, then 10, 20 and so on while loadingMore is
     * true.
     */
    private int beginCount = 0;
    private int selectCount = 10;
    /**
     * Set true by the first qualifying drag and never reset, so from then on every loadGoods call
     * advances the offset.
     */
    private boolean loadingMore = false;
    /**最下方索引位置*/
    private int lastVisiblePosition;
    /**
     * Cleared when a reply carries a null or empty list and never set again, which stops all
     * further requests.
     */
    private boolean hasMore = true;
    /** True while a page request is waiting for its reply. */
    private boolean requesting = false;


    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_goods;
    }

    @Override
    protected void initView() {
        singleGrandRv.setHasFixedSize(true);
        singleGrandRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // A zero change duration makes rows redraw in place after notifyDataSetChanged instead of
        // cross-fading.
        animator.setChangeDuration(0);
        singleGrandRv.setItemAnimator(animator);
    }

    @Override
    protected void initData() {
        goodsList = new ArrayList<>();
        adapter = new SingleGoodsAdapter(this,getActivity(), R.layout.home_item_good_view, goodsList);
        singleGrandRv.setAdapter(adapter);
        singleGrandRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                switch (scrollState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                        // With 10 goods loaded, a drag whose last visible row is index 5 or later
                        // loads more. An empty list reports position -1, which also passes against
                        // -5.
                        if (lastVisiblePosition >= goodsList.size() - 5) {
                            // Set before loadGoods so that call and all later ones add selectCount
                            // to the offset.
                            loadingMore = true;
                            loadGoods();
                        }
                        break;
                }
            }
        });
        adapter.setOnItemClickLitener(new WNAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openGoodsDetail(goodsList.get(position).getGoods_id(),goodsList.get(position).getGoods_name());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        loadGoods();
    }

    public void openGoodsDetail(String goodsId,String goodsName){
        Intent intent_detail = new Intent(getActivity(), GoodsDetailActivity.class);
        intent_detail.putExtra(GoodsDetailActivity.goodIdKey, goodsId);
        intent_detail.putExtra(GoodsDetailActivity.goodNameKey, goodsName);
        // Needs the fragment attached, since the intent is started through getActivity().
        getActivity().startActivity(intent_detail);
    }

    private void loadGoods(){
        // Calls made while a reply is pending or after the end was reached return without touching
        // the offset, so a skipped drag does not lose a page.
        if(hasMore && !requesting){
            BaseSendEntity baseSendEntity = new BaseSendEntity();
            if(loadingMore){
                // For example, beginCount 10 with selectCount 10 becomes 20 for this request.
                beginCount = beginCount + selectCount;
            }
            baseSendEntity.beginCount = String.valueOf(beginCount);
            baseSendEntity.selectCount = String.valueOf(selectCount);
            if(App.account != null){
                baseSendEntity.shop_id = App.account.getShopId();
            }
            requesting = true;
            Singlton.getInstance(ShopApi.class).queryShopList(baseSendEntity, SingleGoodsAcceptEntity.class,this);
        }
    }

    @Override
    public void onResultSuccess(int requestCode, Object result) {
        requesting = false;
        if(result instanceof SingleGoodsAcceptEntity){
            SingleGoodsAcceptEntity singleGoodsAcceptEntity = (SingleGoodsAcceptEntity) result;
            if(singleGoodsAcceptEntity != null){
                List<SingleGoodsEntity> datas = singleGoodsAcceptEntity.getDistributeshoprecommendgoods_list();
                // Only a null or empty list ends paging; a short non-empty page leaves hasMore
                // true.
                if(datas != null && datas.size() > 0){
                    goodsList.addAll(datas);
                    adapter.notifyDataSetChanged();
                }else {
                    hasMore = false;
                }
            }
        }
        // Visibility follows the whole list, so an empty last page after earlier rows still shows
        // the list.
        if(goodsList.size() > 0){
            showContent(true);
        }else {
            showContent(false);
        }
    }

    @Override
    public void onResultFail(int requestCode, String msg) {
        requesting = false;
        // Step the offset back so the next request asks for the same page again.
        if(loadingMore){
            // For example, a failed request for offset 20 leaves beginCount at 10, and the next
            // call adds 10 to ask for 20 again.
            beginCount = beginCount - selectCount;
        }
        showContent(goodsList.size() > 0);
    }

    public void showContent(boolean hasData){
        if(hasData){
            singleGrandRv.setVisibility(View.VISIBLE);
            singleGoodsEmptyView.setVisibility(View.GONE);
        }else{
            singleGrandRv.setVisibility(View.GONE);
            singleGoodsEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes only the first row whose getId equals the given id, then refreshes. Ids that are not
     * Strings, empty ids, and calls before initData do nothing.
     */
    public void removeGoods(final Object id){
        if(goodsList == null || adapter == null || !(id instanceof String)){
            return;
        }
        String goodId = (String) id;
        for (int i = 0; i < goodsList.size(); i++){
            if (!TextUtils.isEmpty(goodId) && goodId.equals(goodsList.get(i).getId())){
                goodsList.remove(i);
                adapter.notifyDataSetChanged();
               return;
            }
        }

    }
}
