/*
 * Shows a shop's sales for the day, the month and in total. initData sends one request carrying
 * the logged-in account's shop id. When a ShopSalesEntity comes back with code "100",
 * onResultSuccess copies its three figures into the text views. The back button finishes the
 * screen, and failures change nothing.
 */
package com.talrera.ecapp.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.vshop.ShopSalesDetailEntity;
import com.talrera.ecapp.entity.vshop.ShopSalesEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.shop.ShopApi;

/**
 * 商家销量
 */
public class VshopTotalSalesActivity extends BaseActivity implements OnResultListener{
    @InjectView(R.id.backIv)
    ImageView backIv;
    @InjectView(R.id.centerTitleTv)
    TextView centerTitleTv;
    @InjectView(R.id.daySaleTv)
    TextView daySaleTv;
    @InjectView(R.id.monthSaleTv)
    TextView monthSaleTv;
    @InjectView(R.id.allSaleTv)
    TextView allSaleTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vshop_total_sales;
    }

    @Override
    protected void initView() {
        backIv.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        requestShopSales();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
        }
    }

    private void requestShopSales() {
        // shop_id is filled only when an account is logged in, otherwise the request goes without
        // it.
        BaseSendEntity entity = new BaseSendEntity();
        if (App.account != null) {
            entity.shop_id = App.account.getShopId();
        }
        // The response comes back through onResultSuccess or onResultFail on this activity.
        Singlton.getInstance(ShopApi.class).queryShopCategories(entity, ShopSalesEntity.class,this);
    }
    @Override
    public void onResultSuccess(int request, final Object result) {
        if (result instanceof ShopSalesEntity) {
            ShopSalesEntity entity = (ShopSalesEntity) result;
                // Only a response code of "100" updates the views. Any other code leaves the text
                // as laid out.
                if (entity.getCode().equals("100")) {
                    ShopSalesDetailEntity desc = entity.getDesc();
                    // Each figure from desc goes straight into its text view as returned, with no
                    // formatting.
                    monthSaleTv.setText(desc.getMonth());
                    allSaleTv.setText(desc.getCount());
                    daySaleTv.setText(desc.getDay());
                }

            }
    }

    /**
     * Failures are ignored, so the sales views keep whatever text they already show.
     */
    @Override
    public void onResultFail(int request, String message) {

    }

}
