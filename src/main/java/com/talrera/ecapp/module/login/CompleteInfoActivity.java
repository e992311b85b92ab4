/*
 * Shows the delivery address passed in by the address screen and turns it into a paid order for
 * opening a shop. Submit creates an order through loadCartStep3, using the cart ids in the static
 * OpenShopParams, and then opens OrdersPayActivity. Once OpenShopParams.order_id is set, later
 * clicks skip creating an order and go straight to payment. The top-right image toggles the
 * opening-rules dialog.
 */
package com.talrera.ecapp.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.login.OpenShopParams;
import com.talrera.ecapp.entity.mine.AddressEntity;
import com.talrera.ecapp.entity.shopping.accept.SubmitOrderEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.setting.activity.AddNewAddressActivity;
import com.talrera.ecapp.module.shopping.activity.OrdersPayActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.shopping.ShoppingApi;
import com.talrera.ecapp.view.dialog.VshopOpenRuleDialog;

/**
 * @Title: CompleteInfoActivity
 * @Package com.talrera.ecapp.module.login
 * @Description: 填写收货地址
 */
public class CompleteInfoActivity extends BaseActivity implements View.OnClickListener, OnResultListener {
    @InjectView(R.id.submitTv)
    TextView submitTv;
    @InjectView(R.id.loginNameTv)
    TextView loginNameTv;
    @InjectView(R.id.loginPhoneTv)
    TextView loginPhoneTv;
    @InjectView(R.id.loginAddressTv)
    TextView loginAddressTv;

    /**
     * Set only in initData. It stays null when no address was passed, but submit then stays
     * disabled.
     */
    private String addrId; // 地址ID
    private VshopOpenRuleDialog ruleDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_complete_info;
    }

    @Override
    protected void initView() {
        setTitleVisible(true);
        setCenterTitleRes(R.string.login_complete_information);
        setRightImage(R.mipmap.me_card_guize1_icon);

        submitTv.setOnClickListener(this);
        submitTv.setClickable(false);
    }

    @Override
    protected void initData() {
        // Without this extra the fields stay blank and submit stays unclickable.
        AddressEntity entity = (AddressEntity) getIntent().getSerializableExtra(AddNewAddressActivity.comeFromRegisterExtra);

        if (entity != null) {
            loginNameTv.setText(entity.getTrueName());
            loginPhoneTv.setText(entity.getTelephone());
            // Area and area info are joined with no separator.
            loginAddressTv.setText(entity.getArea() + entity.getAreaInfo());
            addrId = String.valueOf(entity.getAddr_id());
            submitTv.setClickable(true);
            submitTv.setBackgroundResource(R.drawable.shape_main_theme_red_bg);
        }
    }

    @Override
    protected void onRightImageClick() {
        super.onRightImageClick();
        // The dialog is created on the first click and reused after that; each click toggles
        // whether it is shown.
        if (ruleDialog == null) {
            ruleDialog = new VshopOpenRuleDialog(this, true);
        }
        ruleDialog.toggleDialog();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submitTv:
                // OpenShopParams is shared static state. After the first order is created, its id
                // is kept there, so a repeat click goes to payment instead of creating a second
                // order.
                if (TextUtils.isEmpty(OpenShopParams.order_id)) {
                    // Disabled until the request's callback re-enables it, to prevent duplicate
                    // orders.
                    submitTv.setClickable(false);
                    createOrder();
                } else {    // need pay for the order
                    goToPayment();
                }
                break;
        }
    }

    /**
     * @description: generate order
     */
    private void createOrder() {
        BaseSendEntity entity = new BaseSendEntity();

        // Without a signed-in account the order is sent without user, token, shop and verify
        // fields.
        if (App.account != null) {
            entity.user_id = App.account.getUserId();
            entity.token = App.account.getToken();
            entity.shop_id = App.account.getShopId();

            entity.verify = App.account.getVerify();
            entity.shop_id = App.account.getShopId();
        }

        entity.store_id = "self";
        entity.addr_id = addrId;
        // The cart ids come from OpenShopParams, which this activity only reads.
        entity.cart_ids = OpenShopParams.cart_id;
        entity.payType = "online";

        Singlton.getInstance(ShoppingApi.class).loadCartStep3(entity, SubmitOrderEntity.class, this);
    }

    @Override
    public void onResultSuccess(int requestCode, Object obj) {
        // Re-enabled before the type check; a result that is not a SubmitOrderEntity leaves the
        // screen as it is.
        submitTv.setClickable(true);
        if (obj instanceof SubmitOrderEntity) {
            SubmitOrderEntity entity = (SubmitOrderEntity) obj;
            OpenShopParams.order_id = entity.getOrder_id();
            OpenShopParams.order_num = entity.getOrder_num();

            goToPayment();   // pay for the order
        }
    }

    /**
     * On failure submitTv is enabled again, so the user can retry.
     */
    @Override
    public void onResultFail(int requestCode, String msg) {
        submitTv.setClickable(true);
    }

    /**
     * @description: jump to pay for the order activity page
     */
    private void goToPayment() {
        // Every value comes from OpenShopParams, and the comeFromRegister flag marks this payment
        // as part of opening a shop.
        Intent intent = new Intent(this, OrdersPayActivity.class);
        intent.putExtra(OrdersPayActivity.orderPriceKey, OpenShopParams.price);
        intent.putExtra(OrdersPayActivity.orderIdKey, OpenShopParams.order_id);
        intent.putExtra(OrdersPayActivity.comeFromRegisterKey, true);
        intent.putExtra(OrdersPayActivity.orderNumKey, OpenShopParams.order_num);

        startActivity(intent);
    }
}
