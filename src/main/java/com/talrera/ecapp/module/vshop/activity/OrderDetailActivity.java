/*
 * Shows one order's details and lets the user pay for it, cancel it or delete it. initData reads
 * the order id and origin from the intent and fetches the detail. Orders opened as the user's own
 * use MineApi; all others use ShopApi. Every response arrives in onResultSuccess, which dispatches
 * on the result's type. A detail result fills the screen through fillOrderDetail and then
 * showStatusViews. A cancel or delete result is told apart only by the deleting flag that the last
 * request set. A successful cancel refetches the detail, and both cancel and delete post an
 * EventBus event carrying the order id. Failures are ignored.
 */
package com.talrera.ecapp.module.vshop.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.event.BaseEvent;
import com.talrera.ecapp.entity.event.Events;
import com.talrera.ecapp.entity.mine.OrderCancelEntity;
import com.talrera.ecapp.entity.mine.OrderDetailEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.home.activity.GoodsDetailActivity;
import com.talrera.ecapp.module.shopping.activity.OrdersPayActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.mine.MineApi;
import com.talrera.ecapp.net.shop.ShopApi;
import com.talrera.ecapp.utils.StringUtils;
import com.talrera.ecapp.utils.TimeUtil;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.view.OrderSingleCommodityView;
import com.talrera.ecapp.view.dialog.BaseDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends BaseActivity implements OnResultListener {

    /**
     * Intent extra keys that callers fill in. The extra under orderTypeExtra is compared against
     * myOrderType or shopOrderType.
     */
    public static String orderIdExtra = "order_id";
    public static String orderTypeExtra = "order_type";
    public static String myOrderType = "my_order";
    public static String shopOrderType = "shop_order";

    /**
     * 收货人
     */
    @InjectView(R.id.orderDetailUserNameTv)
    TextView orderDetailUserNameTv;
    /**
     * 电话
     */
    @InjectView(R.id.orderDetailPhoneTv)
    TextView orderDetailPhoneTv;
    /**
     * 收货地址
     */
    @InjectView(R.id.addressTv)
    TextView addressTv;
    /**
     * 订单编号
     */
    @InjectView(R.id.orderDetailNumberTv)
    TextView orderDetailNumberTv;
    /**
     * 下单时间
     */
    @InjectView(R.id.orderMakeTimeTv)
    TextView orderMakeTimeTv;
    /**
     * 支付时间
     */
    @InjectView(R.id.payTimeTv)
    TextView payTimeTv;
    /**
     * Row that holds the pay time. fillOrderDetail shows it only when the response has a non-empty
     * pay time.
     */
    @InjectView(R.id.payTimeView)
    View payTimeView;
    /**
     * Row that holds the pay method. It is shown or hidden together with payTimeView.
     */
    @InjectView(R.id.payTypeView)
    View payTypeView;
    @InjectView(R.id.payTypeTv)
    TextView payTypeTv;
    /**
     * 运费
     */
    @InjectView(R.id.shipFeeTv)
    TextView shipFeeTv;
    /**
     * 订单总额
     */
    @InjectView(R.id.orderAllMoneyTv)
    TextView orderAllMoneyTv;
    /**
     * 实付款
     */
    @InjectView(R.id.shouldPayTv)
    TextView shouldPayTv;
    /**
     * 商品列表总线性容器
     */
    @InjectView(R.id.orderDetailCommodityView)
    LinearLayout orderDetailCommodityView;
    /**
     * 待支付中的布局
     */
    @InjectView(R.id.goPayView)
    View goPayView;
    /**
     * 已取消时显示的布局
     */
    @InjectView(R.id.deleteOrderView)
    View deleteOrderView;
    /**
     * 已结束
     */
    @InjectView(R.id.finishedOrderView)
    View finishedOrderView;
    /**
     * 去支付
     */
    @InjectView(R.id.goPayTv)
    TextView goPayTv;
    /**
     * 取消订单
     */
    @InjectView(R.id.orderCancelTv)
    TextView orderCancelTv;
    /**
     * 删除订单
     */
    @InjectView(R.id.orderDeleteTv)
    TextView orderDeleteTv;
    /**
     * Holds the action buttons. It is set INVISIBLE rather than GONE for shop orders, so it still
     * takes up its space.
     */
    @InjectView(R.id.bottomViewLl)
    LinearLayout bottomViewLl;
    @InjectView(R.id.couponTv)
    TextView couponTv;

    private String orderId;
    private String orderType;//判断是来自哪里【"我的订单"还是"店铺订单"】
    /**
     * Stays false when the order type extra is missing or matches neither constant, and in that
     * case the shop API is used.
     */
    private boolean isMyOrder = false;
    /**
     * Set on each pass of the goods loop, so after a fill it holds the last goods item.
     */
    private OrderDetailEntity.OrderDetailGoodsEntity currentGoods;
    /**
     * Created on the first cancel tap and reused afterwards.
     */
    private BaseDialog dialog;

    /**
     * orderTotalPrice and orderNum are cached from the latest detail response, so openPayScreen
     * can pass them on. They stay null until a detail has arrived.
     */
    private String orderTotalPrice;
    private String goodsPrice;
    private String orderNum;
    private String userNameFormat;
    private String addressFormat;
    /**
     * 判断当前是否是删除订单的操作
     */
    private boolean deleting = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * The three action buttons route to this activity's onClick.
     */
    @Override
    protected void initView() {
        setCenterTitleRes(R.string.v_shop_order_detail);
        setTitleVisible(true);

        goPayTv.setOnClickListener(this);
        orderCancelTv.setOnClickListener(this);
        orderDeleteTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The format strings are loaded before the request, because fillOrderDetail formats with
        // them.
        userNameFormat = getResources().getString(R.string.orders_user_name);
        addressFormat = getString(R.string.orders_user_address);
        orderId = getIntent().getStringExtra(orderIdExtra);
        orderType = getIntent().getStringExtra(orderTypeExtra);

        // The constant is on the left of equals, so a null extra does not throw.
        if (myOrderType.equals(orderType)) {
            isMyOrder = true;
        } else if (shopOrderType.equals(orderType)) {
            isMyOrder = false;
        }

        requestOrderDetail();
    }

    @Override
    public void onClick(View v) {
        // Delete sends its request at once. Cancel first asks for confirmation in a dialog.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.orderDeleteTv://删除订单

                deleteOrder();

                break;
            case R.id.orderCancelTv://取消订单
                showCancelDialog();
                break;
            case R.id.goPayTv://去支付
                openPayScreen();
                break;
        }
    }

    /**
     * 跳转到支付页面
     */
    private void openPayScreen() {
        // Passes the id together with the total and order number from the last detail response.
        Intent intent = new Intent(this, OrdersPayActivity.class);
        intent.putExtra(OrdersPayActivity.orderIdKey, orderId);
        intent.putExtra(OrdersPayActivity.orderPriceKey, orderTotalPrice);
        intent.putExtra(OrdersPayActivity.orderNumKey, orderNum);

        startActivity(intent);
    }

    /**
     * 请求订单详情
     */
    private void requestOrderDetail() {

        BaseSendEntity entity = new BaseSendEntity();
        // Account fields are filled only when someone is logged in. Otherwise only the order id is
        // sent. Only this detail request carries shop_id.
        if (App.account != null) {
            entity.shop_id = App.account.getShopId();
            entity.user_id = App.account.getUserId();
            entity.token = App.account.getToken();
            entity.verify = App.account.getVerify();
        }

        entity.order_id = orderId;
        if (isMyOrder) {
            Singlton.getInstance(MineApi.class).getOrderView(entity, OrderDetailEntity.class, this);
        } else {
            Singlton.getInstance(ShopApi.class).queryShopOrderDetail(entity, OrderDetailEntity.class, this);
        }
    }

    private void cancelOrder() {
        // Cleared before sending, so the OrderCancelEntity reply is handled as a cancel.
        deleting = false;
        BaseSendEntity entity = new BaseSendEntity();
        if (App.account != null) {
            entity.user_id = App.account.getUserId();
            entity.token = App.account.getToken();
            entity.verify = App.account.getVerify();
        }
        entity.order_id = orderId;
        Singlton.getInstance(MineApi.class).cancelOrder(entity, OrderCancelEntity.class, this);
    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        // Set before sending, because the delete reply has the same OrderCancelEntity type as a
        // cancel reply.
        deleting = true;
        BaseSendEntity entity = new BaseSendEntity();
        if (App.account != null) {
            entity.user_id = App.account.getUserId();
            entity.token = App.account.getToken();
            entity.verify = App.account.getVerify();
        }
        entity.order_id = orderId;
        Singlton.getInstance(MineApi.class).deleteOrder(entity, OrderCancelEntity.class, this);
    }

    /**
     * 取消订单Dialog
     */
    private void showCancelDialog() {
        if (dialog == null) {
            dialog = new BaseDialog(this, R.layout.dialog_shopping_delete, true);
            dialog.setText(R.id.delContentTv, "取消订单将无法恢复，确定要取消？");
        }

        // Toggles the dialog's visibility, then assigns fresh yes and no listeners on each call.
        // The new listeners replace the earlier ones.
        dialog.toggleDialog();
        dialog.getView(R.id.yesTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes sends the cancel request, then toggles the dialog closed.
                cancelOrder();
                dialog.toggleDialog();
            }
        });

        dialog.getView(R.id.noTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.toggleDialog();
            }
        });
    }

    @Override
    public void onResultSuccess(int code, Object result) {
        // In both branches, code "100" is treated as success. Any other code leaves the screen
        // unchanged.
        if (result instanceof OrderDetailEntity) {
            OrderDetailEntity entity = (OrderDetailEntity) result;
            if (entity != null && entity.getCode().equals("100")) {
                fillOrderDetail(entity);
            }
        } else if (result instanceof OrderCancelEntity) {
            OrderCancelEntity entity = (OrderCancelEntity) result;
            if (entity != null)
                if ("100".equals(entity.getCode())) {
                    // After a delete, the button is relabelled and made unclickable. DELETE_ORDER
                    // with the order id lets other screens drop the order.
                    if (deleting) {
                        ToastUtil.showToast(this, R.string.mine_order_del_success);
                        orderDeleteTv.setText(R.string.mine_order_del_ready);
                        //删除成功后不允许再次点击删除
                        orderDeleteTv.setClickable(false);
                        BaseEvent event = new BaseEvent();
                        event.setEventId(Events.DELETE_ORDER);
                        event.setObject(orderId);
                        EventBus.getDefault().post(event);
                    } else {
                        ToastUtil.showToast(this, R.string.mine_order_cancel_success);
                        // Blocks a second cancel, then refetches the detail so the status views
                        // show the cancelled state.
                        orderCancelTv.setClickable(false);

                        requestOrderDetail();
                        //通知其他页面该订单已取消
                        BaseEvent event = new BaseEvent();
                        event.setEventId(Events.CANCLE_ORDER);
                        event.setObject(orderId);
                        EventBus.getDefault().post(event);
                    }

                }
        }
    }

    /**
     * Network failures produce no message and no change to the screen.
     */
    @Override
    public void onResultFail(int code, String message) {

    }

    private void fillOrderDetail(OrderDetailEntity entity) {
        //店铺订单中隐藏操作按钮
        if (isMyOrder) {
            bottomViewLl.setVisibility(View.VISIBLE);
        } else {
            bottomViewLl.setVisibility(View.INVISIBLE);
        }

        List<OrderDetailEntity.OrderDetailGoodsEntity> goods_list = entity.getGoods_list();
        // Clearing the list first keeps the refetch after a cancel from adding the goods rows a
        // second time.
        orderDetailCommodityView.removeAllViews();

        if (goods_list != null && goods_list.size() > 0) {
            for (int position = 0; position < goods_list.size(); position++) {
                currentGoods = goods_list.get(position);
                // A final copy for the click listener, because currentGoods is reassigned on every
                // pass. Without the copy, every row would open the last item.
                final OrderDetailEntity.OrderDetailGoodsEntity clickedGoods = currentGoods;
                OrderSingleCommodityView orderSingleView = new OrderSingleCommodityView(this);
                orderSingleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailActivity.this, GoodsDetailActivity.class);
                        intent.putExtra(GoodsDetailActivity.goodIdKey, clickedGoods.getGoods_id());
                        intent.putExtra(GoodsDetailActivity.goodNameKey, clickedGoods.getGoods_name());
                        startActivity(intent);
                    }
                });

                // Own orders show the currency mark and hide the profit text. Shop orders pass
                // getGoods_profit as well and show the profit text instead.
                if (isMyOrder) {
                    orderSingleView.setOrderData(currentGoods.getBoned(), currentGoods.getStatus(), currentGoods.getGoods_mainphoto_path(),
                            currentGoods.getGoods_name(), currentGoods.getGoods_count(), currentGoods.getGoods_gsp_val(), currentGoods.getGoods_price());

                    orderSingleView.setRmbPicTvVisible(true);
                    orderSingleView.setGetMoneyTvVisible(false);
                } else {
                    orderSingleView.setVshopOrderData(currentGoods.getBoned(), currentGoods.getStatus(), currentGoods.getGoods_mainphoto_path(),
                            currentGoods.getGoods_name(), currentGoods.getGoods_count(), currentGoods.getGoods_gsp_val(), currentGoods.getGoods_price(),
                            currentGoods.getGoods_profit());

                    orderSingleView.setRmbPicTvVisible(false);
                    orderSingleView.setGetMoneyTvVisible(true);
                }
                orderDetailCommodityView.addView(orderSingleView);
            }
        }

        orderDetailUserNameTv.setText(String.format(userNameFormat, entity.getReceiver_Name()));
        orderDetailPhoneTv.setText(entity.getReceiver_telephone());
        // Area and detailed address are joined with one space and then put into the address
        // format.
        addressTv.setText(String.format(addressFormat, entity.getReceiver_area() + " " + entity.getReceiver_area_info()));
        orderDetailNumberTv.setText(entity.getOrder_num());

        // Times arrive as numeric strings parsed to long. A non-numeric value throws
        // NumberFormatException here.
        if (!TextUtils.isEmpty(entity.getAddTime())) {
            orderMakeTimeTv.setText(TimeUtil.getTimeFormat(Long.parseLong(entity.getAddTime())));
        }

        // Both rows follow whether a pay time exists. An unpaid order hides the pay time and the
        // pay method together.
        if (!TextUtils.isEmpty(entity.getPayTime())) {
            payTimeTv.setText(TimeUtil.getTimeFormat(Long.parseLong(entity.getPayTime())));
            payTimeView.setVisibility(View.VISIBLE);
            payTypeView.setVisibility(View.VISIBLE);
        } else {
            payTimeView.setVisibility(View.GONE);
            payTypeView.setVisibility(View.GONE);
        }

        //待付款的时候支付方式是不显示的
        if (String.valueOf(10).equals(entity.getOrder_status())) {
            payTypeTv.setVisibility(View.GONE);
        } else {
            payTypeTv.setText(entity.getPayType());
            payTypeTv.setVisibility(View.VISIBLE);
        }

        // The shipping fee is shown as received, behind the currency mark, with no number
        // formatting.
        shipFeeTv.setText(getString(R.string.v_shop_rmb_pic) + entity.getShip_price());

        orderTotalPrice = entity.getOrder_total_price();
        orderNum = entity.getOrder_num();
        goodsPrice = entity.getGoods_price();

        // An empty price leaves its text as just the currency mark. A non-numeric price makes
        // Double.valueOf throw.
        String orderTotalPriceStr = "";
        String orderAllMoneyStr = "";

        if (!StringUtils.isEmpty(orderTotalPrice)) {
            orderTotalPriceStr = StringUtils.formatDouble(Double.valueOf(orderTotalPrice));
        }
        if (!StringUtils.isEmpty(goodsPrice)) {
            orderAllMoneyStr = StringUtils.formatDouble(Double.valueOf(goodsPrice));
        }
        // orderAllMoneyTv shows the goods price, and shouldPayTv shows the order total.
        orderAllMoneyTv.setText(getString(R.string.v_shop_rmb_pic) + orderAllMoneyStr);
        shouldPayTv.setText(getString(R.string.v_shop_rmb_pic) + orderTotalPriceStr);
        // Falls back to "0.0" when the coupon amount or its formatted form is empty.
        String couponPivce = StringUtils.isEmpty(entity.getCoupon_price()) || StringUtils.isEmpty(StringUtils.formatDouble(Double.valueOf(entity.getCoupon_price())))?"0.0":StringUtils.formatDouble(Double.valueOf(entity.getCoupon_price()));
        // Unlike the other amounts, the coupon text gets no currency mark.
        couponTv.setText(couponPivce);

        // With an empty status, the bottom views keep whatever visibility they had before.
        if (!TextUtils.isEmpty(entity.getOrder_status())) {
            showStatusViews(entity.getOrder_status());
        }

    }

    /**
     * Hides the delete, pay and pay-type views, then shows views by status. For example, "0" shows
     * deleteOrderView, "10" shows goPayView, and "20" or any other number shows payTypeTv.
     * finishedOrderView is never changed here. A non-numeric status throws NumberFormatException.
     */
    private void showStatusViews(String str) {
        deleteOrderView.setVisibility(View.GONE);
        payTypeTv.setVisibility(View.GONE);
        goPayView.setVisibility(View.GONE);

        int intValue = Integer.parseInt(str);
        switch (intValue) {
            case 0://订单已取消的情况
                deleteOrderView.setVisibility(View.VISIBLE);
                payTypeTv.setVisibility(View.GONE);
                break;
            case 10:
                goPayView.setVisibility(View.VISIBLE);
                payTypeTv.setVisibility(View.GONE);
                break;
            default:
                payTypeTv.setVisibility(View.VISIBLE);
                break;
        }
    }
}
