/*
 * Lists the goods of one brand, whose id arrives as the EXTRA_BRAND_ID intent extra. initData
 * wires an adapter to goodsList and sends the brand query. The response comes back to
 * onResultSuccess, which appends the goods to that same list, refreshes the adapter and toggles
 * between the list and the empty view. Tapping a row opens GoodsDetailActivity, the title bar's
 * right image opens the shop share dialog, and showGoodsShare shares a single item.
 */
package com.talrera.ecapp.module.vshop.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.home.GoodsEntity;
import com.talrera.ecapp.entity.vshop.BrandGoodsAcceptEntity;
import com.talrera.ecapp.entity.vshop.SingleGoodsEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.home.activity.GoodsDetailActivity;
import com.talrera.ecapp.module.vshop.adapter.BrandGoodsAdapter;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.shop.ShopApi;
import com.talrera.ecapp.view.dialog.ShareGoodsDialog;
import com.talrera.ecapp.view.dialog.VShopShareDialog;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.ArrayList;
import java.util.List;

public class BrandListActivity extends BaseActivity implements OnResultListener{

    @InjectView(R.id.brandGoodsRv)
    RecyclerView brandGoodsRv;
    @InjectView(R.id.emptyViewLl)
    View emptyViewLl;
    private String brandId;
    private List<SingleGoodsEntity> goodsList;
    private BrandGoodsAdapter goodsAdapter;

    public static String EXTRA_BRAND_ID = "brand_id";
    private VShopShareDialog vShopShareDialog;
    private ShareGoodsDialog goodsShareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_list;
    }

    @Override
    protected void initView() {
        setCenterTitleRes(R.string.v_shop_brand_name);
        setRightImage(R.mipmap.details_icon_share);
        setTitleVisible(true);
        brandGoodsRv.setHasFixedSize(true);
        brandGoodsRv.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // A change duration of 0 makes item change animations finish at once when rows are
        // rebound.
        animator.setChangeDuration(0);
        brandGoodsRv.setItemAnimator(animator);
    }

    @Override
    protected void initData() {
        // brandId is null if the extra is missing, and it is sent as is in the query.
        brandId = getIntent().getStringExtra(EXTRA_BRAND_ID);
        goodsList = new ArrayList<>();
        // goodsList is passed to the adapter and later filled in onResultSuccess, which then calls
        // notifyDataSetChanged; the click listener also reads rows from goodsList by position.
        goodsAdapter = new BrandGoodsAdapter(BrandListActivity.this, R.layout.home_item_good_view, goodsList, brandId);
        brandGoodsRv.setAdapter(goodsAdapter);
        // The request is sent before the click listener is set; the reply arrives through this
        // activity's OnResultListener methods.
        requestBrandGoods();
        goodsAdapter.setOnItemClickLitener(new WNAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(BrandListActivity.this, GoodsDetailActivity.class);
                intent.putExtra(GoodsDetailActivity.goodIdKey, goodsList.get(position).getGoods_id());
                intent.putExtra(GoodsDetailActivity.goodNameKey, goodsList.get(position).getGoods_name());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    // Requests the goods of the current brand
    private void requestBrandGoods() {
        BaseSendEntity sendEntity = new BaseSendEntity();
        if(App.account != null){
            // shop_id is filled only when an account is present; otherwise it is left unset.
            sendEntity.shop_id = App.account.getShopId();
        }
        sendEntity.brand_id = brandId;
        Singlton.getInstance(ShopApi.class).queryShopBrands(sendEntity, BrandGoodsAcceptEntity.class, this);
    }

    @Override
    protected void onRightImageClick() {
        showShopShare();
    }

    private void updateEmptyView() {
        // Shows the empty view when there are no goods and the list otherwise, so only one of the
        // two is visible.
        if(goodsList == null || goodsList.size() == 0){
            emptyViewLl.setVisibility(View.VISIBLE);
            brandGoodsRv.setVisibility(View.GONE);
        }else {
            emptyViewLl.setVisibility(View.GONE);
            brandGoodsRv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the fields the share dialog needs into a GoodsEntity, with goods_photo becoming the
     * main photo. The dialog is created on first use, reused afterwards, and toggled on each call.
     */
    public void showGoodsShare(SingleGoodsEntity singleGoodsEntity) {
        GoodsEntity goodsEntity = new GoodsEntity();
        goodsEntity.setId(singleGoodsEntity.getGoods_id());
        goodsEntity.setGoods_name(singleGoodsEntity.getGoods_name());
        goodsEntity.setGoods_current_price(singleGoodsEntity.getGoods_current_price());
        goodsEntity.setGoods_main_photo(singleGoodsEntity.getGoods_photo());
        goodsEntity.setGoods_profit(singleGoodsEntity.getGoods_profit());
        if(goodsShareDialog == null){
            goodsShareDialog = new ShareGoodsDialog(this, true);
        }
        goodsShareDialog.setGravity(Gravity.BOTTOM);
        goodsShareDialog.setGoodsShareData(goodsEntity);
        goodsShareDialog.toggleDialog();
    }

    // Shows the shop share dialog
    public void showShopShare() {
        // Created on first use and reused afterwards.
        if(vShopShareDialog == null){
            vShopShareDialog = new VShopShareDialog(this, true);
        }
        vShopShareDialog.setGravity(Gravity.BOTTOM);
        vShopShareDialog.toggleDialog();
    }


    @Override
    public void onResultSuccess(int code, Object result) {
        // Only a BrandGoodsAcceptEntity result is handled; other results are ignored. Goods are
        // appended rather than replacing the list, so a second successful response adds to the
        // first.
        if(result instanceof BrandGoodsAcceptEntity){
            BrandGoodsAcceptEntity accept = (BrandGoodsAcceptEntity)result;
            if(accept != null){
                List<SingleGoodsEntity> shoplist = accept.getDistributeshoprecommendgoods_goods_list();
                if(shoplist != null && shoplist.size() > 0){
                    goodsList.addAll(shoplist);
                    goodsAdapter.notifyDataSetChanged();
                }
            }
            // Runs even when the response holds no goods, so an empty or null goods list shows the
            // empty view.
            updateEmptyView();
        }
    }

    /**
     * A failed request leaves the list and the empty view untouched.
     */
    @Override
    public void onResultFail(int code, String errorMsg) {

    }

}
