/*
 * Shows a shop's recommended brands in a list the user reorders by dragging, and keeps the
 * server's order in step. initData builds the list, adapter and drag helper, then loadBrands asks
 * for pages of ten; each full page makes onResultSuccess request the next one at once, so all
 * brands are fetched in a chain. Every drag step swaps two entries locally and reports the pair
 * through sendSortRequest, whose replies come back via sortListener into the same onResultSuccess.
 * brandList, isLoadMore and offset are shared by the paging and by the reload after a rejected
 * swap.
 */
package com.talrera.ecapp.module.vshop.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.vshop.BrandManageAcceptEntity;
import com.talrera.ecapp.entity.vshop.BrandManageEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseFragment;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.shop.ShopApi;
import com.talrera.ecapp.utils.JsonUtil;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.recycleview.DefaultItemTouchHelpCallback;
import com.talrera.ecapp.view.recycleview.DefaultItemTouchHelper;
import com.talrera.ecapp.view.recycleview.MainAdapter;
import com.talrera.ecapp.view.recycleview.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortBrandsFragment extends BaseFragment implements View.OnClickListener, OnResultListener {

    @InjectView(R.id.hintLl)
    LinearLayout hintLl;
    @InjectView(R.id.sortBrandRv)
    RecyclerView sortBrandRv;
    @InjectView(R.id.closeIv)
    ImageView closeIv;
    @InjectView(R.id.sortGoodsEmptyView)
    View sortGoodsEmptyView;

    private SortBrandAdapter brandAdapter;
    private DefaultItemTouchHelper itemTouchHelper;
    /**
     * Handed to the adapter at creation; paging clears and appends to this list, and drag steps
     * swap entries in it before telling the adapter what changed.
     */
    private List<BrandManageEntity> brandList;
    /**
     * While false a page reply replaces the list and loadBrands keeps offset as it is; once true,
     * replies are appended and each request first moves offset on by one page.
     */
    private boolean isLoadMore = false;
    private int offset = 0;
    /**
     * Also the threshold for paging: a reply with at least this many brands is taken to mean more
     * may follow.
     */
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sort_brands;
    }

    @Override
    protected void initView() {
        sortBrandRv.setHasFixedSize(true);
        sortBrandRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        closeIv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        brandList = new ArrayList<>();
        brandAdapter = new SortBrandAdapter(brandList, R.layout.view_brand_sort_item);
        sortBrandRv.setAdapter(brandAdapter);

        itemTouchHelper = new DefaultItemTouchHelper(touchCallbackListener);
        itemTouchHelper.attachToRecyclerView(sortBrandRv);

        brandAdapter.setItemTouchHelper(itemTouchHelper);
        // Drag reordering is on and swipe is off, so onMove in touchCallbackListener carries the
        // behavior.
        itemTouchHelper.setDragEnable(true);

        itemTouchHelper.setSwipeEnable(false);
        loadBrands();
    }

    private void loadBrands() {
        BaseSendEntity entity = new BaseSendEntity();
        if(App.account != null){
            entity.shop_id = App.account.getShopId();
        }
        // Worked example: the first call sends beginCount 0; after a full page of 10, isLoadMore
        // is true and the next calls send 10, then 20, and so on.
        if(isLoadMore){
            offset += pageSize;
        }
        entity.beginCount = String.valueOf(offset);
        entity.selectCount = String.valueOf(pageSize);
        // The page reply arrives in this fragment's own onResultSuccess; a failure arrives in its
        // empty onResultFail, so paging stops there and the views stay as they are.
        Singlton.getInstance(ShopApi.class).queryShopBeginPage(entity, BrandManageAcceptEntity.class, this);
    }

    /**
     * Both the page query and the sort requests report here. A String reply comes from
     * sendSortRequest and leaves the views as they are, unless it lacks code "100": then the swap
     * failed. A first page replaces the list. A null brand list or any other type shows the empty
     * view, while a non-null but empty list still shows the list.
     */
    @Override
    public void onResultSuccess(int requestCode, Object response) {
        if(response instanceof BrandManageAcceptEntity){
            BrandManageAcceptEntity ba = (BrandManageAcceptEntity)response;
            if(ba != null){
                List<BrandManageEntity> bl = ba.getDistributeshoprecommendbrand_list();
                if(bl != null){
                    if(!isLoadMore){
                        brandList.clear();
                    }
                    brandList.addAll(bl);
                    brandAdapter.notifyDataSetChanged();
                    showContent(true);
                    // A page of exactly 10 also triggers one more request; if that comes back as
                    // an empty list it only shows the list again and the chain ends.
                    if(bl.size() >= pageSize){
                        isLoadMore = true;
                        loadBrands();
                    }
                    return;
                }
            }
        }else if(response instanceof String){
            if(!"100".equals(JsonUtil.codeOf((String) response))){
                sortListener.onResultFail(requestCode, (String) response);
            }
            return;
        }
        showContent(false);
    }

    @Override
    public void onResultFail(int requestCode, String errorInfo) {

    }

    /**
     * True shows the hint bar and the list and hides the empty view; false does the opposite, so a
     * hint closed through closeIv reappears with the next page.
     */
    private void showContent(boolean dis){
        if(dis){
            hintLl.setVisibility(View.VISIBLE);
            sortBrandRv.setVisibility(View.VISIBLE);
            sortGoodsEmptyView.setVisibility(View.GONE);
        }else{
            hintLl.setVisibility(View.GONE);
            sortBrandRv.setVisibility(View.GONE);
            sortGoodsEmptyView.setVisibility(View.VISIBLE);
        }
    }



    private void sendSortRequest(int fromPos, int toPos) {
        BaseSendEntity entity = new BaseSendEntity();
        if(App.account != null){
            entity.shop_id = App.account.getShopId();
        }
        // Drag positions are 0-based but the server takes 1-based ones: moving from position 0 to
        // position 1 sends index1 1 and index2 2.
        entity.index1 = String.valueOf(fromPos+1);
        entity.index2 = String.valueOf(toPos+1);
        // The reply is read as a plain String and goes to sortListener, not to the fragment, so a
        // rejected swap reaches the reload in sortListener.onResultFail.
        Singlton.getInstance(ShopApi.class).queryShopIndexDetail(entity, String.class, sortListener);
    }

    /**
     * Used for sort requests only: successes share the page handler, while failures, from the
     * network call or from a reply without code 100, reset paging and reload.
     */
    private final OnResultListener sortListener = new OnResultListener() {
        @Override
        public void onResultSuccess(int requestCode, Object response) {
            SortBrandsFragment.this.onResultSuccess(requestCode, response);
        }

        /**
         * A swap the server did not make: the brands are loaded again from the first page, in the
         * server's order.
         */
        @Override
        public void onResultFail(int requestCode, String errorInfo) {
            // isLoadMore must go false first so the next page reply clears the swapped list
            // instead of appending to it.
            isLoadMore = false;
            offset = 0;
            loadBrands();
        }
    };

    private DefaultItemTouchHelpCallback.OnItemTouchCallbackListener touchCallbackListener
            = new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener() {
        @Override
        public void onSwiped(int adapterPosition) {
        }

        @Override
        public boolean onMove(int srcPosition, int targetPosition) {
            // Each call swaps the two given entries, moves the row on screen and sends one sort
            // request for that pair; false is returned only if brandList is null.
            boolean isOk = false;
            if (brandList != null) {
                Collections.swap(brandList, srcPosition, targetPosition);
                brandAdapter.notifyItemMoved(srcPosition, targetPosition);
                sendSortRequest(srcPosition, targetPosition);
                isOk = true;
            }
            return isOk;
        }
    };

    @Override
    public void onClick(View v) {
        // The close icon hides only the hint bar; the list and the empty view keep their state.
        switch (v.getId()) {
            case R.id.closeIv:
                hintLl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Binds one brand per row, loading its photo into BrandSortIv through ImageUtil and putting
     * its name in brandNameTv.
     */
    public class SortBrandAdapter extends MainAdapter<BrandManageEntity> {

        public SortBrandAdapter(List<BrandManageEntity> userInfos, int mLayoutId) {
            super(userInfos, mLayoutId);
        }

        @Override
        protected void setData(ViewHolder holder, int position) {
            BrandManageEntity mEntity = userInfos.get(position);
            ImageView imageView = (ImageView) holder.getView(R.id.BrandSortIv);

            ImageUtil.loadImg(SortBrandsFragment.this.getContext(), imageView, mEntity.getBrand_photo());

            holder.setText(R.id.brandNameTv, mEntity.getBrand_name());

        }
    }


}
