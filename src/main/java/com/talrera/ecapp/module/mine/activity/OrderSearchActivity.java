/*
 * Searches the user's orders by a keyword typed into a text box and shows the first match as a
 * card of goods rows, order time and total price. Enter in the box calls searchOrder, which sends
 * the keyword with account credentials; the network layer answers through onResultSuccess or
 * onResultFail on this activity. A success hands the first order to showOrder, which rebuilds the
 * goods rows and reveals the result card. The isSearching flag, set before sending and cleared in
 * both callbacks, is shared between the key listener and the callbacks.
 */
package com.talrera.ecapp.module.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.mine.MemberOrderAcceptEntity;
import com.talrera.ecapp.entity.vshop.VShopOrderEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.home.activity.GoodsDetailActivity;
import com.talrera.ecapp.module.vshop.activity.OrderDetailActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.mine.MineApi;
import com.talrera.ecapp.utils.TimeUtil;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.view.OrderSingleCommodityView;

import java.util.List;

/**
 * Acts as its own listener both for clicks and for search replies, so both flows land on this
 * activity.
 */
public class OrderSearchActivity extends BaseActivity implements OnResultListener {
    @InjectView(R.id.mineReturnIv)
    ImageView mineReturnIv;
    @InjectView(R.id.orderDetailView)
    View orderDetailView;
    @InjectView(R.id.mineOrderDetailTv)
    TextView mineOrderDetailTv;
    @InjectView(R.id.mineOrderGoodsView)
    LinearLayout mineOrderGoodsView;
    @InjectView(R.id.mineSearchOrderEt)
    EditText mineSearchOrderEt;
    @InjectView(R.id.mineMakeOrderTimeTv)
    TextView mineMakeOrderTimeTv;
    @InjectView(R.id.mineOrderAllDesTv)
    TextView mineOrderAllDesTv;
    /**
     * Set while a search awaits its reply; meanwhile further Enter presses send no request.
     */
    private boolean isSearching = false;
    /**
     * Loaded once in initView and filled in by showOrder with a count and two prices.
     */
    private String totalPriceFormat;
    /**
     * Id of the order currently shown, null until a search succeeds; the detail link passes it on.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orders_search;
    }

    @Override
    protected void initView() {
        mineReturnIv.setOnClickListener(this);
        mineOrderDetailTv.setOnClickListener(this);
        mineSearchOrderEt.setOnKeyListener(new MyKeyListener());
        // Hidden until a search succeeds, so the detail link cannot be tapped while orderId is
        // still null.
        orderDetailView.setVisibility(View.GONE);
        totalPriceFormat = getResources().getString(R.string.mine_order_total_price);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mineReturnIv:
                finish();
                break;

            // Opens the full detail of the shown order as a shop order.
            case R.id.mineOrderDetailTv:
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra(OrderDetailActivity.orderIdExtra, orderId);
                intent.putExtra(OrderDetailActivity.orderTypeExtra, OrderDetailActivity.shopOrderType);
                startActivity(intent);
                break;
        }
    }

    private void searchOrder(String word) {
        BaseSendEntity sendEntity = new BaseSendEntity();
        // With no logged-in account only the keyword is sent, without token, user or shop fields.
        if (App.account != null) {
            sendEntity.token = App.account.getToken();
            sendEntity.verify = App.account.getVerify();
            sendEntity.user_id = App.account.getUserId();
            sendEntity.shop_id = App.account.getShopId();
        }
        sendEntity.keyword = word;
        Singlton.getInstance(MineApi.class).searchOrders(sendEntity, MemberOrderAcceptEntity.class, this);
    }

    @Override
    public void onResultSuccess(int code, Object result) {
        // Cleared before anything else so a later Enter can search again, whatever this reply
        // holds.
        isSearching = false;
        if (result instanceof MemberOrderAcceptEntity) {
            MemberOrderAcceptEntity entity = (MemberOrderAcceptEntity) result;
            if (entity != null) {
                List<VShopOrderEntity> orderEntities = entity.getOrder_list();
                if (orderEntities != null && orderEntities.size() > 0) {
                    // Only the first match is shown even when the reply lists several orders.
                    VShopOrderEntity shopOrderEntity = orderEntities.get(0);
                    showOrder(shopOrderEntity);
                    orderDetailView.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
        // Reached when the reply is of another type or has no orders; a result card from an
        // earlier search stays visible.
        ToastUtil.showToast(this, "没有有搜索到结果");
    }

    @Override
    public void onResultFail(int code, String msg) {
        // Failure only frees the flag; no message is shown to the user.
        isSearching = false;

    }

    /**
     * Every per-item list is read at the photo list's index, so each must be at least as long as
     * photoList, or get throws IndexOutOfBoundsException. Goods views of an earlier search are
     * cleared first.
     */
    private void showOrder(VShopOrderEntity shopOrderEntity) {
        orderId = shopOrderEntity.getOrder_id();
        List<String> photoList = shopOrderEntity.getPhoto_list();
        List<String> gspList = shopOrderEntity.getGsp_list();
        List<String> countList = shopOrderEntity.getCount_list();
        List<String> nameList = shopOrderEntity.getName_list();
        List<String> priceList = shopOrderEntity.getPrice_list();
        List<String> idList = shopOrderEntity.getId_list();
        List<String> bondedList = shopOrderEntity.getBonded_list();
        List<String> activityList = shopOrderEntity.getActivity_list();
        mineOrderGoodsView.removeAllViews();
        for (int i = 0; i < photoList.size(); i++) {
            OrderSingleCommodityView commodityView = new OrderSingleCommodityView(this);
            commodityView.setOrderData(bondedList.get(i), activityList.get(i), photoList.get(i), nameList.get(i),
                    countList.get(i), gspList.get(i), priceList.get(i));
            commodityView.setGetMoneyTvVisible(false);
            // The last row hides its divider line so no line is drawn below the final item.
            if (i == photoList.size() - 1) {
                commodityView.setLastLineViewGone();
            }
            mineOrderGoodsView.addView(commodityView);
            // The tag carries the goods id at the same index, read back by the click listener to
            // open that product.
            commodityView.setTag(idList.get(i));
            commodityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String goodsId = (String) v.getTag();
                    Intent intent = new Intent(OrderSearchActivity.this, GoodsDetailActivity.class);
                    intent.putExtra(GoodsDetailActivity.goodIdKey, goodsId);
                    startActivity(intent);
                }
            });
        }
        // addTime is parsed as a long, so a non-numeric value throws NumberFormatException; an
        // empty value hides the time instead.
        if (!TextUtils.isEmpty(shopOrderEntity.getAddTime())) {
            mineMakeOrderTimeTv.setText(TimeUtil.getTimeFormat(Long.parseLong(shopOrderEntity.getAddTime())));
            mineMakeOrderTimeTv.setVisibility(View.VISIBLE);
        } else {
            mineMakeOrderTimeTv.setVisibility(View.GONE);
        }
        // The format receives a fixed 1 as its first argument, then the order's total price and
        // shipping price.
        mineOrderAllDesTv.setText(String.format(totalPriceFormat, 1, shopOrderEntity.getOrder_total_price(),
                shopOrderEntity.getShip_price()));
    }

    /**
     * Starts a search on the Enter key of the search box only, with an empty-input hint otherwise.
     */
    private class MyKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            int viewId = v.getId();
            // The key action is not checked, so a single Enter press passes here twice, on key
            // down and key up; the first sets isSearching and sends, the second returns early
            // while the request is pending.
            if (viewId == R.id.mineSearchOrderEt && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (isSearching) {
                    return false;
                }
                String wantSearch = mineSearchOrderEt.getText().toString().trim();
                if (!TextUtils.isEmpty(wantSearch)) {
                    isSearching = true;
                    searchOrder(wantSearch);
                } else {
                    ToastUtil.showToast(OrderSearchActivity.this, "请输入搜索内容");
                }
            }
            // Returning false leaves the key event unconsumed, so the text box still handles Enter
            // itself.
            return false;
        }
    }
}
