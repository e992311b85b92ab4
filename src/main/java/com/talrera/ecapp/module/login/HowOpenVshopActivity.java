/*
 * Shows one goods item fetched from the server and lets the user buy a single unit of it directly,
 * then opens CompleteInfoActivity2. initData reads the goods id from the intent and requests the
 * details. The same listener receives both server replies and tells them apart by result type. The
 * detail reply fills the views and stores the current price, which the purchase request and the
 * static OpenShopParams reuse. OpenShopParams is cleared on every resume, so a return to this
 * screen drops any cart, order and price left from an earlier attempt.
 */
package com.talrera.ecapp.module.login;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.home.GoodsDetailEntity;
import com.talrera.ecapp.entity.login.OpenShopParams;
import com.talrera.ecapp.entity.shopping.accept.PurchaseDirectEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.home.HomeApi;
import com.talrera.ecapp.net.shopping.ShoppingApi;
import com.talrera.ecapp.utils.StringUtils;
import com.talrera.ecapp.utils.imageutil.ImageUtil;

import java.util.List;

/**
 * 如何开通vshop
 *
 */
public class HowOpenVshopActivity extends BaseActivity implements View.OnClickListener, OnResultListener {

    /**
     * Intent extra key for the goods id. InviteCodeActivity reads its own goods id with this key
     * and forwards it under the same key when it opens this screen.
     */
    public static String EXTRA_GOODS_ID = "goods_id";

    @InjectView(R.id.iconIv)
    ImageView iconIv;

    @InjectView(R.id.nameTv)
    TextView nameTv;

    @InjectView(R.id.specTv)
    TextView specTv;

    @InjectView(R.id.quantityTv)
    TextView quantityTv;

    @InjectView(R.id.submitTv)
    TextView submitTv;

    @InjectView(R.id.priceTv)
    TextView priceTv;

    private String goodsId;
    /**
     * Price string as received in the goods details. It stays null until that reply arrives, so a
     * purchase tapped earlier sends a null price.
     */
    private String goodsPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_open_vshop;
    }

    @Override
    protected void initView() {
        setTitleVisible(true);
        setCenterTitleRes(R.string.login_how_open_vshop);
        submitTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Makes the image a square with each side equal to screenWidth, so the photo spans the
        // full width. Using LinearLayout.LayoutParams assumes the parent is a LinearLayout.
        iconIv.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,screenWidth));
        goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        requestGoodsDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, including coming back from CompleteInfoActivity2.
        clearOpenShopParams();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.submitTv:
            // Each tap sends a new request, because nothing here blocks repeated taps.
            requestDirectPurchase();
            break;
        default:
            break;
        }
    }

    private void showGoodsDetail(GoodsDetailEntity detailEntity) {
        List<String> images = detailEntity.getGoods_photos();
        // Only the first photo is shown. A null or empty list leaves the image view unchanged.
        if (images != null && images.size() > 0) {
            ImageUtil.loadImg(this, iconIv, detailEntity.getGoods_photos().get(0));
        }
        nameTv.setText(detailEntity.getGoods_name());
        goodsPrice = detailEntity.getGoods_current_price();
        // Only the displayed text is formatted. goodsPrice keeps the raw server string, which is
        // what the purchase request sends.
        priceTv.setText(StringUtils.formatTwoDecimal(goodsPrice));
    }

    private void requestGoodsDetail() {
        BaseSendEntity sendEntity = new BaseSendEntity();
        sendEntity.id = goodsId;
        // The token is added only when an account is logged in. The goods id is sent either way.
        if (App.account != null) {
            sendEntity.token = App.account.getToken();
        }
        Singlton.getInstance(HomeApi.class).fetchGoods(sendEntity, GoodsDetailEntity.class, this);
    }

    private void requestDirectPurchase() {
        BaseSendEntity sendEntity = new BaseSendEntity();
        if (App.account != null) {
            sendEntity.user_id = App.account.getUserId();
            sendEntity.token = App.account.getToken();
        }
        sendEntity.goods_id = goodsId;
        // The purchase is always for one unit, at the price taken from the details.
        sendEntity.count = "1";
        sendEntity.price = goodsPrice;
        // The reply comes back to onResultSuccess as a PurchaseDirectEntity.
        Singlton.getInstance(ShoppingApi.class).loadCartStep0(sendEntity, PurchaseDirectEntity.class, this);
    }

    @Override
    public void onResultSuccess(int taskFlag, Object result) {
        // Both requests share this callback, so the result type decides whether to fill the views
        // or move on to the next screen.
        if (result instanceof GoodsDetailEntity) {
            GoodsDetailEntity detailEntity = (GoodsDetailEntity) result;
            showGoodsDetail(detailEntity);
        } else if (result instanceof PurchaseDirectEntity) {
            // Puts the new cart ids and the price in the static OpenShopParams before starting
            // CompleteInfoActivity2. onResume clears them again.
            OpenShopParams.cart_id = ((PurchaseDirectEntity) result).getCart_ids();
            OpenShopParams.price = goodsPrice;
            startActivity(new Intent(this, CompleteInfoActivity2.class));
        }
    }

    /**
     * Failures of either request are ignored, and the screen keeps whatever it already shows.
     */
    @Override
    public void onResultFail(int taskFlag, String errorInfo) {
    }

    /**
     * Nulls order_id and order_num as well as the two fields this screen sets.
     */
    private void clearOpenShopParams() {
        OpenShopParams.order_id = null;
        OpenShopParams.order_num = null;
        OpenShopParams.price = null;
        OpenShopParams.cart_id = null;
    }
}
