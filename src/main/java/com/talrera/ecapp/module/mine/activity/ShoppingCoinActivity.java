/*
 * Lists the user's shopping coupons, lets the user select one or delete one by swiping, and hands
 * the selection back when the screen closes. initData either shows coupons passed in the intent,
 * making them selectable, or fetches the first page from the server. Both the coupon fetch and the
 * delete reply come back through onResultSuccess, told apart by the result's type. Selection state
 * lives on the coupon objects held by the adapter, and finish turns the selected one into the
 * activity result.
 */
package com.talrera.ecapp.module.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.mine.ShoppingCoinAcceptEntity;
import com.talrera.ecapp.entity.mine.ShoppingCoinEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.mine.adapter.SwipeAdapter;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.mine.MineApi;
import com.talrera.ecapp.utils.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCoinActivity extends BaseActivity implements SwipeAdapter.OnClickItemListener, OnResultListener {
    /**
     * Intent extra key for a serializable list of coupons; when present and non-empty, it is shown
     * instead of fetching from the server.
     */
    public static String CAN_USE_SHOPPING_COIN_KEY = "CAN_USE_SHOPPING_COIN";
    public static String SHOPPING_COIN_ID_KEY = "SHOPPING_COIN_ID";
    public static String SHOPPING_COIN_AMOUNT_KEY = "SHOPPING_COIN_AMOUNT";
    /**
     * Result key telling the caller whether a coupon was chosen; the id and amount keys are only
     * filled in when it is true.
     */
    public static String SHOPPING_COIN_SELECTED_KEY = "SHOPPING_COIN_SELECTED";
    @InjectView(R.id.shoppingCoinRv)
    SwipeMenuRecyclerView shoppingCoinRv;
    @InjectView(R.id.coinEmptyView)
    View coinEmptyView;
    private SwipeAdapter adapter;
    private int menuHeight;
    private int menuWidth;
    private List<ShoppingCoinEntity> coupons;
    /**
     * Row awaiting a delete reply, -1 when none; a second delete before the reply overwrites it.
     */
    private int deletePosition = -1;
    private int beginCount = 0;
    /**
     * Coupons asked for per request, starting at beginCount, so a fetch asks for rows 0 to 9.
     */
    private int pageSize = 10;
    /**
     * Position of the coupon tapped last.
     */
    private int selectedPosition = 0;
    /**
     * Runs each time a row's menu is built and reads menuHeight and menuWidth then, so the sizes
     * set later in initView apply.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(ShoppingCoinActivity.this)
                    .setBackgroundColor(getResources().getColor(R.color.c_F13736))
                    .setText(getResources().getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setTextSize(14)
                    .setHeight(menuHeight)
                    .setWidth(menuWidth);
            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            // 注意：哪边不想要菜单，那么不要添加即可。
            if (viewType != ShoppingCoinEntity.NORMAL_COUPON) {
                rightMenu.addMenuItem(deleteItem);
            }
        }
    };
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            // A null coupon sends no request and records no row.
            ShoppingCoinEntity coupon = adapter.getCoupon(adapterPosition);
            if (coupon != null) {
                deleteCoupon(coupon.getCoupon_id());
                deletePosition = adapterPosition;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_coin;
    }

    @Override
    protected void initView() {
        setTitleVisible(true);
        setCenterTitleRes(R.string.shopping_coin);
        coupons = new ArrayList<>();
        shoppingCoinRv.setItemViewSwipeEnabled(false);
        shoppingCoinRv.setSwipeMenuCreator(menuCreator);
        shoppingCoinRv.setSwipeMenuItemClickListener(menuItemClickListener);
        shoppingCoinRv.setHasFixedSize(true);
        shoppingCoinRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SwipeAdapter(this);
        shoppingCoinRv.setAdapter(adapter);
        menuWidth = getResources().getDimensionPixelSize(R.dimen.dp_80);
        menuHeight = getResources().getDimensionPixelSize(R.dimen.dp_90);

    }

    @Override
    protected void initData() {
        // Unchecked cast: the extra must hold a list of ShoppingCoinEntity or later reads fail
        // with ClassCastException.
        List<ShoppingCoinEntity> canUseCoupons = (List<ShoppingCoinEntity>) getIntent().getSerializableExtra(CAN_USE_SHOPPING_COIN_KEY);
        if (canUseCoupons != null && canUseCoupons.size() > 0) {
            coupons.addAll(canUseCoupons);
            adapter.appendCoupons(coupons);
            // The click listener is set only on this branch, so coupons fetched from the server
            // cannot be selected by tapping.
            adapter.setOnClickItemListener(this);
        } else {
            // A missing or empty list falls back to fetching from the server.
            requestCoupons();
        }

    }
    private void requestCoupons() {
        BaseSendEntity sendEntity = new BaseSendEntity();
        sendEntity.beginCount = String.valueOf(beginCount);
        sendEntity.selectCount = String.valueOf(pageSize);
        if (App.account != null) {
            sendEntity.user_id = App.account.getUserId();
            sendEntity.verify = App.account.getVerify();
            sendEntity.token = App.account.getToken();
        }
        Singlton.getInstance(MineApi.class).getCoupons(sendEntity, ShoppingCoinAcceptEntity.class,
                this);
    }
    private void deleteCoupon(String couponId) {
        BaseSendEntity sendEntity = new BaseSendEntity();
        sendEntity.coupon_id = couponId;
        // The reply is requested as a raw String, which is how onResultSuccess tells it apart from
        // a coupon list.
        Singlton.getInstance(MineApi.class).removeCoupon(sendEntity, String.class, this);
    }

    @Override
    public void onResultSuccess(int code, Object result) {
        if (result instanceof ShoppingCoinAcceptEntity) {
            boolean hasCoupons = false;
            ShoppingCoinAcceptEntity accept = (ShoppingCoinAcceptEntity) result;
            if (accept != null) {
                List<ShoppingCoinEntity> couponList = accept.getCoupon_list();
                if (couponList != null && couponList.size() > 0) {
                    adapter.appendCoupons(couponList);
                    hasCoupons = true;
                }
            }
            // An empty or missing coupon list shows the placeholder in place of the list.
            showEmptyState(hasCoupons);
        } else if (result instanceof String) {
            String accept = (String) result;
            try {
                JSONObject json = new JSONObject(accept);
                String codeStatus = json.optString("code");
                // Only code "100" counts as success, and only then is the pending row removed from
                // the adapter.
                if ("100".equals(codeStatus)) {
                    if (adapter != null && deletePosition != -1) {
                        adapter.removeCoupon(deletePosition);
                    }
                    ToastUtil.showToast(this, getString(R.string.delete_success));
                } else {
                    ToastUtil.showToast(this, getString(R.string.delete_fail));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Failures of both the fetch and the delete are ignored, so the screen keeps its last state.
     */
    @Override
    public void onResultFail(int code, String msg) {

    }

    /**
     * Every close path that calls finish, including back and the title bar, sets the result first,
     * so the caller always gets one.
     */
    @Override
    public void finish() {
        setCouponResult();
        super.finish();
    }

    private void setCouponResult() {
        ShoppingCoinEntity coinEntity = adapter.getSelectedCoupon();
        Intent intent = new Intent();
        if (coinEntity != null) {
            intent.putExtra(SHOPPING_COIN_ID_KEY, coinEntity.getCoupon_id());
            intent.putExtra(SHOPPING_COIN_AMOUNT_KEY, coinEntity.getCoupon_amount());
            intent.putExtra(SHOPPING_COIN_SELECTED_KEY, true);
        } else {
            intent.putExtra(SHOPPING_COIN_SELECTED_KEY, false);
        }
        // Uses the fixed result code 10101 rather than RESULT_OK, so the caller must match that
        // code.
        setResult(10101, intent);
    }

    @Override
    public void onItemClick2(int position) {
        // Clears the previous choice before toggling, so at most one coupon is selected. Clicking
        // the selected coupon again toggles it off. Both are read from the adapter's list, which
        // a delete has already shortened.
        ShoppingCoinEntity selected = adapter.getSelectedCoupon();
        if (selected != null && selected != adapter.getCoupon(position)) {
            selected.setSelected(false);
            adapter.updateSelection(selected);
        }
        ShoppingCoinEntity coinEntity = adapter.getCoupon(position);
        // Toggles the tapped coupon, so tapping the selected coupon again leaves none selected.
        coinEntity.setSelected(!coinEntity.isSelected());
        if (adapter != null) {
            adapter.updateSelection(coinEntity);
        }
        selectedPosition = position;
    }

    /**
     * Shows exactly one of the list and the placeholder; called only after a server fetch.
     */
    private void showEmptyState(boolean hasValidCoupons) {
        if (hasValidCoupons) {
            coinEmptyView.setVisibility(View.GONE);
            shoppingCoinRv.setVisibility(View.VISIBLE);
        } else {
            coinEmptyView.setVisibility(View.VISIBLE);
            shoppingCoinRv.setVisibility(View.GONE);
        }
    }
}
