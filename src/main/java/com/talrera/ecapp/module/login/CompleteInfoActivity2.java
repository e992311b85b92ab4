/*
 * Collects a shipping address and turns the open-shop cart into an order to pay during
 * registration. The address screen is opened for a result, and onActivityResult fills the address
 * card, stores selectedAddressId and enables submit. Submit calls createOrder when
 * OpenShopParams.order_id is empty, and the reply arrives in onResultSuccess or onResultFail.
 * Otherwise submit goes straight to payment. OpenShopParams is static state shared with other
 * screens: it supplies cart_id and price and receives order_id and order_num, so a later visit
 * reuses an order already created.
 */
package com.talrera.ecapp.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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

public class CompleteInfoActivity2 extends BaseActivity implements View.OnClickListener ,OnResultListener{

    /**
     * Request code for AddNewAddressActivity; onActivityResult ignores results that carry any
     * other code.
     */
    public static int addressRequestCode = 1000;

    @InjectView(R.id.addressIv)
    ImageView addressIv;
    @InjectView(R.id.submitTv)
    TextView submitTv;
    @InjectView(R.id.addAddressView)
    View addAddressView;
    @InjectView(R.id.addressInfoView)
    View addressInfoView;
    @InjectView(R.id.loginNameTv)
    TextView loginNameTv;
    @InjectView(R.id.loginPhoneTv)
    TextView loginPhoneTv;
    @InjectView(R.id.loginAddressTv)
    TextView loginAddressTv;
    @InjectView(R.id.editTv)
    TextView editTv;

    /**
     * Id of the last returned address; it stays null until an address comes back, and submit is
     * not clickable before then.
     */
    private String selectedAddressId;
    private VshopOpenRuleDialog openRuleDialog;
    /**
     * Set before createOrder and cleared on either reply, so repeated taps while a request is out
     * send only one order.
     */
    private boolean isSubmitting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_complete_info2;
    }

    @Override
    protected void initView() {
        setTitleVisible(true);
        setCenterTitleRes(R.string.login_complete_information);
        setRightImage(R.mipmap.me_card_guize1_icon);
        addressIv.setOnClickListener(this);
        editTv.setOnClickListener(this);
        submitTv.setOnClickListener(this);
        // Submit starts unclickable; onActivityResult enables it once an address is chosen.
        submitTv.setClickable(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRightImageClick() {
        super.onRightImageClick();
        // The rule dialog is built on the first tap and then reused; toggleDialog shows or hides
        // it.
        if(openRuleDialog == null){
            openRuleDialog = new VshopOpenRuleDialog(CompleteInfoActivity2.this,true);
        }
        openRuleDialog.toggleDialog();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.submitTv:
                // An empty order_id means no order exists yet, so one is created; otherwise the
                // earlier order is sent to payment instead of creating another.
                if(TextUtils.isEmpty(OpenShopParams.order_id)){
                    if(!isSubmitting){
                        isSubmitting = true;
                        createOrder();
                    }
                }else{
                    goToPayment();
                }
                break;
            case R.id.addressIv:
                openAddressScreen();
                break;
            case R.id.editTv:
                openAddressScreen();
                break;
        }
    }

    private void openAddressScreen() {
        Intent intent = new Intent(CompleteInfoActivity2.this, AddNewAddressActivity.class);
        // The flag is passed as true, and the returned address is read back under this same key.
        intent.putExtra(AddNewAddressActivity.comeFromRegisterExtra, true);
        startActivityForResult(intent,addressRequestCode);
    }

    private void createOrder(){
        BaseSendEntity entity = new BaseSendEntity();
        // With no account the credential fields stay unset, and the request is sent without them.
        if(App.account!=null){
            entity.user_id = App.account.getUserId();
            entity.token = App.account.getToken();
            entity.verify = App.account.getVerify();
        }
        // store_id and payType are fixed strings; addr_id comes from this screen and cart_ids from
        // OpenShopParams.
        entity.store_id = "self";
        entity.addr_id = selectedAddressId;
        entity.cart_ids = OpenShopParams.cart_id;
        entity.payType = "online";

        Singlton.getInstance(ShoppingApi.class).loadCartStep3(entity, SubmitOrderEntity.class,this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == addressRequestCode){
            // A null result intent leaves the screen as it was, so submit stays disabled if no
            // address was chosen before.
            if(null == data){
                return;
            }
            AddressEntity addressEntity = (AddressEntity) data.getSerializableExtra(AddNewAddressActivity.comeFromRegisterExtra);
            if(null != addressEntity){
                loginNameTv.setText(addressEntity.getTrueName());
                loginPhoneTv.setText(addressEntity.getTelephone());
                // The shown address is area followed directly by areaInfo, with no separator.
                loginAddressTv.setText(addressEntity.getArea()+addressEntity.getAreaInfo());
                // The numeric id is kept as a string for BaseSendEntity.addr_id.
                selectedAddressId = String.valueOf(addressEntity.getAddr_id());
                submitTv.setClickable(true);
                submitTv.setBackgroundResource(R.drawable.shape_main_theme_red_bg);
                addAddressView.setVisibility(View.GONE);
                addressInfoView.setVisibility(View.VISIBLE);
                submitTv.setClickable(true);
                submitTv.setBackgroundResource(R.drawable.shape_main_theme_red_bg);
                editTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResultSuccess(int requestCode, Object response) {
        // Only a SubmitOrderEntity reply is handled. Its order id and number go into
        // OpenShopParams before payment, so a later submit reuses them.
        if(response instanceof SubmitOrderEntity){
            SubmitOrderEntity submitOrderEntity = (SubmitOrderEntity) response;
            isSubmitting = false;
            OpenShopParams.order_id = submitOrderEntity.getOrder_id();
            OpenShopParams.order_num = submitOrderEntity.getOrder_num();
            goToPayment();
        }
    }

    @Override
    public void onResultFail(int requestCode, String response) {
        // Clearing the flag lets the user tap submit again to retry.
        isSubmitting = false;

    }

    private void goToPayment(){
        Intent intent = new Intent(CompleteInfoActivity2.this,OrdersPayActivity.class);
        // Price, id and number come from OpenShopParams, so order_id must be set before this runs;
        // the register flag is always true here.
        intent.putExtra(OrdersPayActivity.orderPriceKey,OpenShopParams.price);
        intent.putExtra(OrdersPayActivity.orderIdKey,OpenShopParams.order_id);
        intent.putExtra(OrdersPayActivity.comeFromRegisterKey,true);
        intent.putExtra(OrdersPayActivity.orderNumKey, OpenShopParams.order_num);
        startActivity(intent);
    }
}
