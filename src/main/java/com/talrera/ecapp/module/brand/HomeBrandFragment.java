/*
 * Brand list screen that pages brands from BrandApi into a pull-to-refresh RecyclerView and lets
 * the user add a brand to the shop or remove it, share it, or open its product list. The flags
 * isRefreshing and isLoadingMore decide both the page offset that requestBrands sends and whether
 * onResultSuccess replaces or appends to the list. List, add and remove responses all come back
 * through the same OnResultListener callbacks. A scroll listener keeps a running offset that shows
 * a back-to-top button, and updateEmptyView swaps the list for an empty layout when no brands are
 * loaded.
 */
package com.talrera.ecapp.module.brand;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.brand.accept.BrandAccept;
import com.talrera.ecapp.entity.brand.accept.BrandAddEntity;
import com.talrera.ecapp.entity.brand.accept.BrandDelEntity;
import com.talrera.ecapp.entity.brand.accept.BrandKeyWord;
import com.talrera.ecapp.entity.home.AddBrandEntity;
import com.talrera.ecapp.library.PullToRefreshBase;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseFragment;
import com.talrera.ecapp.module.brand.adapter.HomeBrandsAdapter;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.brand.BrandApi;
import com.talrera.ecapp.net.home.HomeApi;
import com.talrera.ecapp.net.shop.ShopApi;
import com.talrera.ecapp.view.dialog.ShareBrandsOrFindDialog;
import com.talrera.ecapp.view.recycleview.DividerItemDecoration;
import com.talrera.ecapp.view.recycleview.PullToRefreshRecycleView;

import java.util.ArrayList;
import java.util.List;

public class HomeBrandFragment extends BaseFragment implements View.OnClickListener, HomeBrandsAdapter.OnChildViewOnClickListener, OnResultListener {

    @InjectView(R.id.pullToRefreshRv)
    PullToRefreshRecycleView pullToRefreshRv;
    @InjectView(R.id.emptyViewLl)
    LinearLayout emptyViewLl;
    @InjectView(R.id.floatingIv)
    ImageView floatingIv;
    private RecyclerView recyclerView;
    private HomeBrandsAdapter adapter;
    private List<AddBrandEntity> brands;
    private ShareBrandsOrFindDialog shareDialog;

    /**
     * Offset of the first brand in the next request; pageSize brands are asked for at a time.
     */
    private int beginCount = 0;
    private int pageSize = 10;
    /**
     * Running sum of vertical scroll deltas in pixels since the last back-to-top, used to show
     * floatingIv.
     */
    private int scrollOffset;
    /**
     * Starts true so the first requestBrands fetches from offset 0 and its result replaces the
     * list.
     */
    private boolean isRefreshing = true;
    private boolean isLoadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_brand;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // brands is created before initRecyclerView because the adapter is built around this same
        // list, which is later changed in place.
        brands = new ArrayList<AddBrandEntity>();
        floatingIv.setOnClickListener(this);
        initRecyclerView();
        requestBrands();
    }

    private void initRecyclerView() {
        pullToRefreshRv.setOnRefreshListener(new PullToRefreshListener());
        recyclerView = pullToRefreshRv.getRefreshableView();
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 设置item之间的间隔
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.style.find_blue_space);
        recyclerView.addItemDecoration(divider);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // A zero change duration keeps notifyItemChanged from animating the redraw of a toggled
        // add button.
        itemAnimator.setChangeDuration(0);
        recyclerView.setItemAnimator(itemAnimator);
        adapter = new HomeBrandsAdapter(
                getActivity(), brands, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, with screenHeight 1920 the button appears once the list has
                // scrolled more than 1720 pixels down, and it hides again when scrolled back.
                scrollOffset = scrollOffset + dy;
                if (scrollOffset > screenHeight - 200) {
                    floatingIv.setVisibility(View.VISIBLE);
                } else {
                    floatingIv.setVisibility(View.GONE);
                }
            }
        });
    }

    private void updateEmptyView() {
        // This is called after each list reply, so an empty first page shows emptyViewLl in place
        // of the list.
        if (brands == null || brands.size() == 0) {
            emptyViewLl.setVisibility(View.VISIBLE);
            pullToRefreshRv.setVisibility(View.GONE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            pullToRefreshRv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加/移除品牌 点击
     *
     * @param position
     */
    @Override
    public void onAddClick(int position) {
        // The shelf flag is flipped and the row redrawn as soon as the request is sent, without
        // waiting for the server reply.
        if (brands.get(position).isShelf_status()) {
            deleteBrand(brands.get(position).getId());
            brands.get(position).setShelf_status(false);
            adapter.notifyItemChanged(position);
        } else {
            addBrand(brands.get(position).getId());
            brands.get(position).setShelf_status(true);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onShareClick(int position) {
        if (shareDialog == null) {
            // The dialog is created once and reused; each tap loads the tapped brand into it
            // before toggling.
            shareDialog = new ShareBrandsOrFindDialog(getActivity(), true);
        }
        shareDialog.setBrandsShareData(brands.get(position));
        shareDialog.setGravity(Gravity.BOTTOM);
        shareDialog.toggleDialog();
    }

    /**
     * 品牌点击事件
     *
     * @param position
     */
    @Override
    public void onIconClick(int position) {
        // 跳转进入该品牌的商品列表单独页面
        Intent intent = new Intent(getActivity(),
                SingleBrandActivity.class);
        intent.putExtra(SingleBrandActivity.brandIdExtra,
                brands.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //floatingIv 返回顶部
            case R.id.floatingIv:
                scrollOffset = 0;
                recyclerView.smoothScrollToPosition(0);
                floatingIv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 添加品牌
     *
     * @param brandId
     */
    private void addBrand(String brandId) {
        BaseSendEntity addBrand = new BaseSendEntity();
        if (App.account != null) {
            // Without a logged-in account the shop and user ids are left unset in the request.
            addBrand.shop_id = App.account.getShopId();
            addBrand.user_id = App.account.getUserId();
        }
        addBrand.brand_id = brandId;
        addBrand.goods_id = "0";
        Singlton.getInstance(HomeApi.class).addRecommendBrand(
                addBrand, BrandAddEntity.class, this);
    }

    /**
     * 删除指定品牌
     *
     * @param brandId 品牌id
     */
    private void deleteBrand(String brandId) {
        BaseSendEntity delBrand = new BaseSendEntity();
        if (App.account != null) {
            delBrand.shop_id = App.account.getShopId();
        }
        delBrand.brand_id = brandId;
        // Removal goes through ShopApi.queryShopGoodsByBrand with type "brand", and its reply is
        // parsed as BrandDelEntity.
        delBrand.type = "brand";
        Singlton.getInstance(ShopApi.class).queryShopGoodsByBrand(
                delBrand, BrandDelEntity.class, this);
    }

    /**
     * 查询全部品牌列表
     */
    private void requestBrands() {
        BaseSendEntity brandEntity = new BaseSendEntity();
        // A refresh resets the offset to 0, and load-more advances it by one page, for example
        // from 0 to 10 and then 20. With neither flag set, the previous offset is sent again.
        if (isRefreshing) {
            beginCount = 0;
        }
        if (isLoadingMore) {
            beginCount = beginCount + pageSize;
        }
        brandEntity.beginCount = String.valueOf(beginCount);
        brandEntity.selectCount = String.valueOf(pageSize);
        if (App.account != null) {
            brandEntity.shop_id = App.account.getShopId();
        }
        Singlton.getInstance(BrandApi.class).fetchBrands(brandEntity, BrandAccept.class, this);
    }

    @Override
    public void onResultSuccess(int apiID, Object result) {
        // Replies are told apart by their parsed type, since list, add and remove requests all
        // report here.
        if (result instanceof BrandAccept) {
            BrandAccept brandAccept = (BrandAccept) result;
            if (brandAccept != null) {
                // A refresh empties the list first, while load-more appends; each keyword group's
                // brands are flattened into brands in response order. A reply with neither flag
                // set leaves the list unchanged.
                if (isRefreshing) {
                    brands.clear();
                    pullToRefreshRv.onRefreshComplete();
                    isRefreshing = false;
                    for (BrandKeyWord brandKeyWord : brandAccept.getBrand_list()) {
                        brands.addAll(brandKeyWord.getBrand_list());
                    }
                    adapter.notifyDataSetChanged();
                } else if (isLoadingMore) {
                    isLoadingMore = false;
                    for (BrandKeyWord brandKeyWord : brandAccept.getBrand_list()) {
                        brands.addAll(brandKeyWord.getBrand_list());
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            // This runs for every list reply, whichever branch was taken.
            updateEmptyView();
        } else if (result instanceof BrandAddEntity) {
            // Add and remove replies are only cast; the row was already updated in onAddClick.
            BrandAddEntity brandAdd = (BrandAddEntity) result;
        } else if (result instanceof BrandDelEntity) {
            BrandDelEntity brandDel = (BrandDelEntity) result;
        }
    }

    @Override
    public void onResultFail(int apiID, String msg) {
        // A failure of any of the three requests ends the refresh indicator and clears the
        // load-more flag; the refresh flag stays so a pending refresh result still fills the list.
        if (isRefreshing) {
            pullToRefreshRv.onRefreshComplete();
        }
        isLoadingMore = false;
    }

    /**
     * Pull gestures on pullToRefreshRv reach this listener, which initRecyclerView installs.
     */
    public class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {

        /**
         * 下拉刷新
         */
        @Override
        public void onRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
            pullToRefreshBase.setRefreshing();
            // The flag must be set before requestBrands so the offset resets to 0 and the reply
            // replaces the list.
            isRefreshing = true;
            requestBrands();
        }
    }
}
