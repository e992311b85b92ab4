/*
 * Shows a preview of the shop: a banner and brand-image header, then a paged list of recommended
 * goods, with a floating button that jumps back to the top. initData sends three independent
 * requests for goods, brands and banners, and onResultSuccess routes each reply by its type to the
 * adapter and then updates the empty view. The drag listener, requestGoods and the goods reply
 * share the paging state. goodsPending blocks a second request until a reply or failure arrives,
 * and hasMoreGoods stops paging after an empty page. A second scroll listener adds up vertical
 * scroll in scrollOffset to decide whether the floating button shows.
 */
package com.talrera.ecapp.module.vshop.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.home.HomeBannerAcceptEntity;
import com.talrera.ecapp.entity.vshop.BrandManageAcceptEntity;
import com.talrera.ecapp.entity.vshop.BrandManageEntity;
import com.talrera.ecapp.entity.vshop.SingleGoodsAcceptEntity;
import com.talrera.ecapp.entity.vshop.SingleGoodsEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.vshop.adapter.PreviewShopAdapter;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.home.HomeApi;
import com.talrera.ecapp.net.shop.ShopApi;

import java.util.ArrayList;
import java.util.List;

public class PreviewShopActivity extends BaseActivity implements OnResultListener {

    @InjectView(R.id.previewGoodsRv)
    RecyclerView previewGoodsRv;

    @InjectView(R.id.previewEmptyView)
    View previewEmptyView;

    @InjectView(R.id.floatingIv)
    ImageView floatingIv;

    /**
     * Sum of every dy seen in onScrolled; onClick resets it to 0 when it jumps back to position 0.
     */
    public int scrollOffset;

    private PreviewShopAdapter previewAdapter;

    /**
     * Every goods item received so far. Its size is the offset for the next page and the threshold
     * for the drag trigger.
     */
    private List<SingleGoodsEntity> goodsList;

    /**
     * One photo per brand, in reply order; the whole list is passed to addBrandImages.
     */
    private List<String> brandPhotos;

    /**
     * loadingMore is only ever set to true here, so after the first drag-triggered load every
     * later requestGoods call sets beginCount from the goods already loaded.
     */
    private boolean loadingMore, hasGoods, hasBrands;

    /**
     * Cleared by the first empty or missing goods page; after that requestGoods sends nothing.
     */
    private boolean hasMoreGoods = true;

    /**
     * True from the moment a goods request is sent until its success or failure reply, so repeated
     * drags cannot stack requests.
     */
    private boolean goodsPending = false;

    private int beginCount = 0;

    private int pageSize = 10;

    private boolean isReady = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_shop;
    }

    @Override
    protected void initView() {
        goodsList = new ArrayList<>();
        brandPhotos = new ArrayList<>();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        previewGoodsRv.setLayoutManager(mLayoutManager);
        previewGoodsRv.setHasFixedSize(true);

        previewAdapter = new PreviewShopAdapter(this);
        // Item type 1000 is paired with the banner-and-brand header layout, and 1001 with the
        // goods row layout.
        previewAdapter.addItemType(1000, R.layout.view_preview_top_banner_brand);
        previewAdapter.registerItemType(1001, R.layout.home_item_good_view);

        previewGoodsRv.setAdapter(previewAdapter);

        floatingIv.setOnClickListener(this);

        previewGoodsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // load the next page when the user drags near the end of the list
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int last = mLayoutManager.findLastVisibleItemPosition();
                        // With 10 goods loaded, dragging while position 5 or later is visible
                        // requests the next page. No request is sent while one is still pending.
                        if (last >= goodsList.size() - 5) {
                            loadingMore = true;
                            requestGoods();
                        }
                        break;
                }
            }
        });

        previewGoodsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                scrollOffset += dy;
                // For example, with screenHeight 1920 the button appears once scrollOffset passes
                // 1720 and hides again when scrolling back below it.
                if (scrollOffset > screenHeight - 200) {
                    floatingIv.setVisibility(View.VISIBLE);
                } else {
                    floatingIv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The three requests are independent and their replies can arrive in any order, so each
        // branch of onResultSuccess touches only its own part.
        requestGoods();

        requestBrands();

        Singlton.getInstance(HomeApi.class).fetchBanner(null, HomeBannerAcceptEntity.class, this);
    }

    private void requestGoods() {
        if (hasMoreGoods && !goodsPending) {
            BaseSendEntity baseSendEntity = new BaseSendEntity();
            if (loadingMore) {
                // The first request asks from 0; once loadingMore is set, each call starts after
                // the goods already loaded: 10, 20, 30 ...
                beginCount = goodsList.size();
            }

            baseSendEntity.beginCount = String.valueOf(beginCount);
            baseSendEntity.selectCount = String.valueOf(pageSize);

            if (App.account != null) {
                baseSendEntity.shop_id = App.account.getShopId();
            }

            // Set before sending, so a drag during the request hits the guard above; it is cleared
            // in onResultSuccess or onResultFail.
            goodsPending = true;
            Singlton.getInstance(ShopApi.class).queryShopList(baseSendEntity, SingleGoodsAcceptEntity.class, this);
        }
    }

    private void requestBrands() {
        BaseSendEntity baseSendEntity = new BaseSendEntity();
        if (App.account != null) {
            baseSendEntity.shop_id = App.account.getShopId();
        }
        Singlton.getInstance(ShopApi.class).queryShopBeginPage(baseSendEntity, BrandManageAcceptEntity.class, this);
    }

    @Override
    public void onResultSuccess(int flagId, Object entity) {
        if (entity instanceof HomeBannerAcceptEntity) {
            HomeBannerAcceptEntity acceptEntity = (HomeBannerAcceptEntity) entity;
            // An empty or missing banner list falls through to updateEmptyView. A non-empty one
            // returns before that call and leaves the empty view as it was.
            if (acceptEntity != null && acceptEntity.getList() != null && acceptEntity.getList().size() > 0) {
                previewAdapter.addBanners(acceptEntity.getList());
                return;
            }
        } else if (entity instanceof SingleGoodsAcceptEntity) {
            // Cleared before the reply is inspected, so after an empty page the guard is held only
            // by hasMoreGoods.
            goodsPending = false;
            SingleGoodsAcceptEntity acceptEntity = (SingleGoodsAcceptEntity) entity;
            if (acceptEntity != null) {
                // This local list shadows the field: this.goodsList is the running total, and this
                // list holds only the new page, which is all that goes to addGoods.
                List<SingleGoodsEntity> goodsList = acceptEntity.getDistributeshoprecommendgoods_list();
                if (goodsList != null && goodsList.size() > 0) {
                    this.goodsList.addAll(goodsList);

                    previewAdapter.addGoods(goodsList);
                    hasGoods = true;
                } else {
                    hasMoreGoods = false;
                }
            }
        } else if (entity instanceof BrandManageAcceptEntity) {
            BrandManageAcceptEntity acceptEntity = (BrandManageAcceptEntity) entity;
            if (acceptEntity != null) {
                List<BrandManageEntity> brandList = acceptEntity.getDistributeshoprecommendbrand_list();
                if (brandList != null && brandList.size() > 0) {

                    for (BrandManageEntity entity1 : brandList) {
                        brandPhotos.add(entity1.getBrand_photo());
                    }

                    previewAdapter.addBrandImages(brandPhotos);
                    hasBrands = true;
                }
            }
        }

        updateEmptyView();
    }

    private void updateEmptyView() {
        // The empty view hides once either goods or brands have arrived. Both flags only ever
        // become true, so once it is hidden it stays hidden.
        if (hasGoods) {
            previewEmptyView.setVisibility(View.GONE);
        } else if (hasBrands) {
            previewEmptyView.setVisibility(View.GONE);
        } else {
            previewEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On failure the pending goods request is released, so the next drag asks for the same page
     * again.
     */
    @Override
    public void onResultFail(int flagId, String errMsg) {
        goodsPending = false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.floatingIv:
                // Hides the button at once instead of waiting for onScrolled, and zeroes
                // scrollOffset to match the jump to position 0.
                floatingIv.setVisibility(View.GONE);
                previewGoodsRv.scrollToPosition(0);
                scrollOffset = 0;
                break;
        }
    }
}
