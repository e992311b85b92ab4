/*
 * Lets the user pay one order by account balance, WeChat or Alipay and reacts to each outcome.
 * initData reads the order from the launching Intent and preselects a method, the option rows
 * change payType, and goPayTv sends the matching server request with this activity as listener.
 * onResultSuccess then dispatches on the response class: Alipay's signed order info runs PayTask
 * on a worker thread whose result returns through payHandler, WeChat's reply starts the WeChat
 * client whose result arrives as an EventBus event in onEvent, and balance codes are shown
 * directly. A balance shortfall opens a dialog that switches to WeChat and resubmits, and a
 * successful payment from the registration flow sends three follow-up requests before opening
 * CongratulationsActivity.
 */
package com.talrera.ecapp.module.shopping.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.event.BaseEvent;
import com.talrera.ecapp.entity.event.Events;
import com.talrera.ecapp.entity.shopping.accept.AlipayEntity;
import com.talrera.ecapp.entity.shopping.accept.BalancePayEntity;
import com.talrera.ecapp.entity.shopping.accept.WeChatEntity;
import com.talrera.ecapp.module.base.ActivityStack;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.login.CongratulationsActivity;
import com.talrera.ecapp.module.login.InviteCodeActivity;
import com.talrera.ecapp.module.mine.activity.MyOrderManagerActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.login.LoginApi;
import com.talrera.ecapp.net.mine.MineApi;
import com.talrera.ecapp.net.shopping.ShoppingApi;
import com.talrera.ecapp.pay.PayResponse;
import com.talrera.ecapp.pay.PayResult;
import com.talrera.ecapp.pay.WeChatPay;
import com.talrera.ecapp.utils.SharePreferenceUtil;
import com.talrera.ecapp.utils.StringUtils;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.view.LoadPageView;
import com.talrera.ecapp.view.dialog.OrderPayDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 支付
 */
public class OrdersPayActivity extends BaseActivity implements OnResultListener {
    /**
     * Extra keys for the launching Intent; initData reads the register flag, order id, price and
     * order number under these names.
     */
    public static String comeFromRegisterKey = "come_from_register";
    public static String payAgainKey = "pay_again";
    public static String payWithOrderKey = "pay_with_order";
    public static String orderIdKey = "order_id";
    public static String orderPriceKey = "order_price";
    public static String orderNumKey = "order_num";
    /**
     * Filled by OrdersPayActivity$$ViewInjector; the three Rl rows and goPayTv send clicks to
     * onClick, and the three Iv icons show which method is selected.
     */
    @InjectView(R.id.numberTv)
    TextView numberTv;
    @InjectView(R.id.totalTv)
    TextView totalTv;
    @InjectView(R.id.balanceTv)
    TextView balanceTv;
    @InjectView(R.id.needPayTv)
    TextView needPayTv;
    @InjectView(R.id.payBalanceIv)
    ImageView payBalanceIv;
    @InjectView(R.id.payBalanceRl)
    RelativeLayout payBalanceRl;
    @InjectView(R.id.payBalanceLineView)
    View payBalanceLineView;
    @InjectView(R.id.payWeiXinIv)
    ImageView payWeiXinIv;
    @InjectView(R.id.payWeiXinRl)
    RelativeLayout payWeiXinRl;
    @InjectView(R.id.payAlipayIv)
    ImageView payAlipayIv;
    @InjectView(R.id.payAlipayRl)
    RelativeLayout payAlipayRl;
    @InjectView(R.id.goPayTv)
    TextView goPayTv;
    @InjectView(R.id.fl_orders_pay)
    FrameLayout fl_orders_pay;
    /**
     * Price text from the Intent, shown formatted in needPayTv and parsed as a double when the
     * shortfall dialog computes the difference.
     */
    private String price;
    /**
     * 1 balance, 2 WeChat, 3 Alipay, as set by the option rows; submitPay picks the request from
     * this value.
     */
    private int payType;
    /**
     * Overlay on fl_orders_pay: set to LOADING when a pay request starts and back to SUCCESS on
     * every callback, success or failure.
     */
    private LoadPageView loadPageView;
    private String orderId;
    /**
     * True when launched from registration; it hides the balance option and sends the post-payment
     * path to the follow-up requests and CongratulationsActivity.
     */
    private boolean fromRegister;
    private String orderNumber;
    /**
     * Created on the first balance shortfall and reused afterwards, so its listener is attached
     * only once.
     */
    private OrderPayDialog payDialog;
    private final int payResultCode = 1000;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the activity; this lets the Alipay result produced on the worker thread show toasts
     * and start activities on that thread.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case payResultCode:
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”表示支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast(OrdersPayActivity.this, "支付成功");
                        BaseEvent event = new BaseEvent();
                        event.setEventId(Events.PAY_SUCCESS);
                        EventBus.getDefault().post(event);
                        // From registration, the invite, coupon and shop-invite requests go out
                        // with this activity as listener, then the congratulations screen replaces
                        // this one; otherwise ActivityStack.finishOrderActivities is called.
                        if (fromRegister) {
                            submitInviteCode();
                            requestMineInfo();
                            submitShopInvite();
                            startActivity(new Intent(OrdersPayActivity.this, CongratulationsActivity.class));
                            OrdersPayActivity.this.finish();
                        } else {
                            ActivityStack.finishOrderActivities();
                        }
                    } else {
                        // "8000" 表示支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(OrdersPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值视为支付失败
                            Toast.makeText(OrdersPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orders_pay;
    }

    @Override
    protected void initView() {
        // Registering here is what lets WeChat result events reach onEvent; onDestroy unregisters
        // it.
        setTitleVisible(true);
        setCenterTitleRes(R.string.orders_pay);
        EventBus.getDefault().register(this);
        loadPageView = new LoadPageView.Build(fl_orders_pay).build();

    }

    @Override
    protected void initData() {
        // Balance is the default method and its icon starts selected.
        payType = 1;
        payBalanceIv.setBackgroundResource(R.mipmap.details_icon_selected);
        price = getIntent().getStringExtra(orderPriceKey);
        orderId = getIntent().getStringExtra(orderIdKey);
        orderNumber = getIntent().getStringExtra(orderNumKey);
        numberTv.setText(orderNumber);
        // The value is formatted by StringUtils.formatTwoDecimal; the raw string stays in price
        // for later arithmetic.
        needPayTv.setText(StringUtils.formatTwoDecimal(price));
        fromRegister = getIntent().getBooleanExtra(comeFromRegisterKey, false);
        // In the registration flow the balance row and its divider are hidden and WeChat becomes
        // the default, so the balance request cannot be chosen from the rows.
        if (fromRegister) {//从注册流程进入
            payBalanceRl.setVisibility(View.GONE);
            payBalanceLineView.setVisibility(View.GONE);
            payType = 2;
            clearPayTypeIcons();
            payWeiXinIv.setBackgroundResource(R.mipmap.details_icon_selected);
        }
    }

    @Override
    @OnClick({R.id.payBalanceRl, R.id.payWeiXinRl, R.id.payAlipayRl, R.id.goPayTv})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Only goPayTv sends anything; the row clicks below just change payType and move the
            // selected icon.
            case R.id.goPayTv:
                submitPay();
                break;
            case R.id.payBalanceRl:
                payType = 1;
                clearPayTypeIcons();
                payBalanceIv.setBackgroundResource(R.mipmap.details_icon_selected);
                break;
            case R.id.payWeiXinRl:
                payType = 2;
                clearPayTypeIcons();
                payWeiXinIv.setBackgroundResource(R.mipmap.details_icon_selected);
                break;
            case R.id.payAlipayRl:
                payType = 3;
                clearPayTypeIcons();
                payAlipayIv.setBackgroundResource(R.mipmap.details_icon_selected);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Resets all three icons to unchecked; each caller then marks one, so exactly one method
     * appears selected.
     */
    private void clearPayTypeIcons() {
        payBalanceIv.setBackgroundResource(R.mipmap.details_icon_unchecked);
        payWeiXinIv.setBackgroundResource(R.mipmap.details_icon_unchecked);
        payAlipayIv.setBackgroundResource(R.mipmap.details_icon_unchecked);
    }

    /**
     * 启动微信支付
     */
    private void startWeChatPay(WeChatEntity weChatEntity) {
        // Parameters are set before the request is sent; the outcome is not returned here but
        // comes back as a WECHAT_PAY_RESPONSE event handled in onEvent.
        WeChatPay.getInstance().initParams(this);
        WeChatPay.getInstance().sendPayReq(weChatEntity);
    }

    /**
     * 启动支付宝支付
     */
    private void startAlipayPay(final String orderInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and its raw
        // result string is posted to payHandler tagged with payResultCode.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrdersPayActivity.this);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = payResultCode;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Sends the order id with type goods and, when an account is logged in, its verify, user id
     * and token; with no account those fields stay unset. The server answers with signed order
     * info in an AlipayEntity.
     */
    private void requestAlipay() {
        loadPageView.setLoadState(LoadPageView.LoadState.LOADING);
        BaseSendEntity entity = new BaseSendEntity();
        if (App.account != null) {
            entity.verify = App.account.getVerify();
            entity.user_id = App.account.getUserId();
            entity.token = App.account.getToken();
        }
        entity.order_id = orderId;
        entity.order_type = "goods";
        Singlton.getInstance(ShoppingApi.class).signAlipay(entity, AlipayEntity.class, this);
    }

    /**
     * 请求微信支付
     */
    private void requestWeChatPay() {
        loadPageView.setLoadState(LoadPageView.LoadState.LOADING);
        BaseSendEntity entity = new BaseSendEntity();
        if (App.account != null) {
            entity.verify = App.account.getVerify();
            entity.user_id = App.account.getUserId();
            entity.token = App.account.getToken();
        }
        entity.id = orderId;
        entity.type = "goods";
        Singlton.getInstance(ShoppingApi.class).payWechat(entity, WeChatEntity.class, this);
    }

    /**
     * 余额支付
     */
    private void requestBalancePay() {
        loadPageView.setLoadState(LoadPageView.LoadState.LOADING);
        BaseSendEntity entity = new BaseSendEntity();
        if (App.account != null) {
            entity.verify = App.account.getVerify();
            entity.user_id = App.account.getUserId();
            entity.token = App.account.getToken();
        }
        entity.order_id = orderId;
        entity.type = "goods";
        entity.pay_msg = "";
        entity.password = "123456";
        Singlton.getInstance(ShoppingApi.class).payBalance(entity, BalancePayEntity.class, this);
    }

    /**
     * Any payType outside 1 to 3 sends no request.
     */
    private void submitPay() {
        if (payType == 3) {
            requestAlipay();
        } else if (payType == 2) {
            requestWeChatPay();
        } else if (payType == 1) {
            requestBalancePay();
        }
    }

    @Override
    public void onResultSuccess(int requestCode, Object response) {
        // Runs for every response on this listener, including the String replies to the follow-up
        // requests, which match none of the branches below.
        loadPageView.setLoadState(LoadPageView.LoadState.SUCCESS);
        if (response instanceof AlipayEntity) {
            AlipayEntity alipayEntity = (AlipayEntity) response;
            // Only code "100" starts the Alipay client; any other code just clears the loading
            // state.
            if (alipayEntity.getCode().equals("100")) {
                startAlipayPay(alipayEntity.getOrderInfo());

            }
        } else if (response instanceof WeChatEntity) {
            WeChatEntity weChatEntity = (WeChatEntity) response;
            // Only msg "success" starts the WeChat client; any other reply shows nothing.
            if (weChatEntity.getMsg().equals("success")) {
                startWeChatPay(weChatEntity);
            }
        } else if (response instanceof BalancePayEntity) {
            BalancePayEntity entity = (BalancePayEntity) response;
            // After a balance success MyOrderManagerActivity opens while this screen stays on the
            // stack; codes not listed here give no feedback.
            if (entity.getCode().equals("100")) {//支付成功
                ToastUtil.showToast(this, getString(R.string.orders_pay_success));
                Intent intent = new Intent(this, MyOrderManagerActivity.class);
                startActivity(intent);
            } else if (entity.getCode().equals("-100")) {//支付失败
                ToastUtil.showToast(this, "支付失败");
            } else if (entity.getCode().equals("-200")) {//订单信息错误
                ToastUtil.showToast(this, "订单信息错误");
            } else if (entity.getCode().equals("-300")) {//支付方式错误
                ToastUtil.showToast(this, "订单支付方式信息错误");
            } else if (entity.getCode().equals("-400")) {//余额不足，弹出差额支付提示框
                showDiffPayDialog(entity.getDiff());
            } else if (entity.getCode().equals("-500")) {//订单重复支付
                ToastUtil.showToast(this, "订单重复支付");
            } else if (entity.getCode().equals("-600")) {//库存不足
                ToastUtil.showToast(this, "库存不足");
            }
        }
    }

    @Override
    public void onResultFail(int requestCode, String error) {
        loadPageView.setLoadState(LoadPageView.LoadState.SUCCESS);
        // The requests sent after a payment succeeded come back while this screen is finishing.
        if (!isFinishing()) {
            ToastUtil.showToast(this, getString(R.string.orders_pay_fail));
        }
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        // Only WeChat result events are handled, and an event with that id is assumed to be a
        // PayResponse for the cast. Code 2 takes no action.
        if (event.getEventId() == Events.WECHAT_PAY_RESPONSE) {
            PayResponse response = (PayResponse) event;
            if (response.getCode() == 1) {//支付成功
                ToastUtil.showToast(this, getString(R.string.orders_pay_success));
                if (fromRegister) {
                    // Unlike the Alipay path, the activity stack is cleared before the follow-up
                    // requests and the congratulations screen start.
                    ActivityStack.finishAll();
                    submitInviteCode();
                    requestMineInfo();
                    submitShopInvite();
                    startActivity(new Intent(this, CongratulationsActivity.class));
                } else {
                    ActivityStack.finishOrderActivities();
                }
            } else if (response.getCode() == 3) {//支付失败
                ToastUtil.showToast(this, getString(R.string.orders_pay_fail));
            } else if (response.getCode() == 2) {

            }
        }
    }

    private void submitInviteCode() {
        // Reads the invite code stored under InviteCodeActivity.EXTRA_INVITE_CODE; when it is null
        // or empty no bind request is sent.
        String inviteCode = SharePreferenceUtil.getString(this, InviteCodeActivity.EXTRA_INVITE_CODE);
        if (!TextUtils.isEmpty(inviteCode)) {
            BaseSendEntity sendEntity = new BaseSendEntity();
            if (App.account != null) {
                sendEntity.user_id = App.account.getUserId();
            }
            sendEntity.shop_id = inviteCode;
            Singlton.getInstance(LoginApi.class).requestShopBind(sendEntity, String.class, this);
        }
    }


    /**
     * Sends only the user id, when an account exists, to MineApi.captureCoupon; the reply is typed
     * as a String, so onResultSuccess ignores it.
     */
    private void requestMineInfo() {
        BaseSendEntity sendEntity = new BaseSendEntity();
        if (App.account != null) {
            sendEntity.user_id = App.account.getUserId();
        }
        Singlton.getInstance(MineApi.class).captureCoupon(sendEntity, String.class, this);
    }


    /**
     * Uses the same stored invite code as submitInviteCode but sends only shop_id, with no user
     * id, to MineApi.captureCouponShare.
     */
    private void submitShopInvite() {
        String inviteCode = SharePreferenceUtil.getString(this, InviteCodeActivity.EXTRA_INVITE_CODE);
        if (!TextUtils.isEmpty(inviteCode)) {
            BaseSendEntity sendEntity = new BaseSendEntity();
            sendEntity.shop_id = inviteCode;
            Singlton.getInstance(MineApi.class).captureCouponShare(sendEntity, String.class, this);
        }
    }

    /**
     * 差额支付 showDialog
     */
    private void showDiffPayDialog(String diff) {
        // The dialog's pay button hides it if it is showing, switches the selection to WeChat and
        // resubmits, so the WeChat request is sent for the order id rather than for the shown
        // difference.
        if (payDialog == null) {
            payDialog = new OrderPayDialog(OrdersPayActivity.this, false);
            payDialog.setOnPayListener(new OrderPayDialog.OnPayListener() {
                @Override
                public void onPay() {
                    if (payDialog.isShowing()) {
                        payDialog.toggleDialog();
                    }
                    payType = 2;
                    clearPayTypeIcons();
                    payWeiXinIv.setBackgroundResource(R.mipmap.details_icon_selected);
                    submitPay();
                }
            });
        }

        // The balance falls back to "0" when there is no account or its balance text is empty,
        // making the difference the full price.
        String left = "0";
        if (App.account != null) {
            if (!TextUtils.isEmpty(App.account.getBalance())) {
                left = App.account.getBalance();
            }
        }
        // Difference is price minus balance; for example price "120.5" and balance "100" give 20.5
        // before formatting.
        String diffString = StringUtils.formatTwoDecimal(Double.valueOf(Double.parseDouble(price) - Double.parseDouble(left)));
        payDialog.setData(left, diffString);
        payDialog.toggleDialog();
    }
}
