/*
 * Shows a shop's visitor counts for the day, the month and in total. initData sends one request
 * carrying the logged-in account's shop id. When a ShopVisitEntity comes back with code "100",
 * onResultSuccess copies its three counts into the text views. The back button finishes the
 * screen, and failures change nothing.
 */
package com.talrera.ecapp.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.vshop.ShopVisitDetailEntity;
import com.talrera.ecapp.entity.vshop.ShopVisitEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.shop.ShopApi;

/**
 *商家客流量
 */
public class VshopVisitDetailActivity extends BaseActivity implements OnResultListener {
    @InjectView(R.id.backIv)
    ImageView backIv;
    @InjectView(R.id.centerTitleTv)
    TextView centerTitleTv;
    @InjectView(R.id.dayVisitTv)
    TextView dayVisitTv;
    @InjectView(R.id.monthVisitTv)
    TextView monthVisitTv;
    @InjectView(R.id.allVisitTv)
    TextView allVisitTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vshop_visit_details;
    }

    @Override
    protected void initView() {
        backIv.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        requestShopVisits();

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

    private void requestShopVisits() {
        // shop_id is filled only when an account is logged in, otherwise the request goes without
        // it.
        BaseSendEntity entity = new BaseSendEntity();
        if (App.account != null) {
            entity.shop_id = App.account.getShopId();
        }
        // The response comes back through onResultSuccess or onResultFail on this activity.
        Singlton.getInstance(ShopApi.class).queryShopSettings(entity, ShopVisitEntity.class,this);
    }
    @Override
    public void onResultSuccess(int request, final Object result) {
        if (result instanceof ShopVisitEntity) {
            ShopVisitEntity entity = (ShopVisitEntity) result;
            // Only a response code of "100" updates the views. Any other code leaves the text as
            // laid out.
            if (entity.getCode().equals("100")) {
                ShopVisitDetailEntity desc = entity.getDesc();
                // Each count from desc goes straight into its text view as returned, with no
                // formatting.
                monthVisitTv.setText(desc.getMonth());
                allVisitTv.setText(desc.getCount());
                dayVisitTv.setText(desc.getDay());
            }

        }
    }

    /**
     * Failures are ignored, so the visit views keep whatever text they already show.
     */
    @Override
    public void onResultFail(int request, String message) {

    }

}
