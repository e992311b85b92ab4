/*
 * Form for entering a new address, or editing one passed in the intent, with name, phone, an area
 * chosen from a picker dialog, a detail line and an optional ID card number. The area tree is
 * fetched once into the static provinces list and reused by later instances; until it arrives, the
 * area field ignores taps. submitAddress validates the input, then sends it with the account's
 * credentials. On a 200 reply the activity either hands the address back to the registration
 * screen or finishes. The intent flags decide the title, whether the user's first stored address
 * is prefilled, and which result finish sets.
 */
package com.talrera.ecapp.module.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.mine.AddressEntity;
import com.talrera.ecapp.entity.setting.AddressListAccept;
import com.talrera.ecapp.entity.setting.AddressSave;
import com.talrera.ecapp.entity.setting.address.ProvinceEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.login.CompleteInfoActivity2;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.setting.SettingApi;
import com.talrera.ecapp.utils.APPUtils;
import com.talrera.ecapp.utils.JsonUtil;
import com.talrera.ecapp.utils.StringUtils;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.view.dialog.AddressSelectDialog;
import com.wx.wheelview.widget.WheelView;

import java.util.List;

public class AddNewAddressActivity extends BaseActivity implements OnResultListener, AddressSelectDialog.OnConfirmClickListener {

    @InjectView(R.id.nameEt)
    EditText nameEt;
    @InjectView(R.id.telephoneEt)
    EditText telephoneEt;
    @InjectView(R.id.provincesTv)
    TextView provincesTv;
    @InjectView(R.id.addressEt)
    EditText addressEt;
    @InjectView(R.id.wheelView)
    WheelView wheelView;
    @InjectView(R.id.wheelView2)
    WheelView wheelView2;
    @InjectView(R.id.wheelView3)
    WheelView wheelView3;
    @InjectView(R.id.cardIdTv)
    EditText cardIdTv;

    private String TAG = "AddNewAddressActivity";
    private String trueName;
    private String telephone;
    private String area;
    private String areaInfo;
    private String areaId;
    private String identityCard;
    /**
     * Static, so it outlives this activity; initData skips the network call when the list already
     * holds entries.
     */
    public static List<ProvinceEntity> provinces;
    private AddressSelectDialog areaDialog;
    /**
     * Gates the area dialog. It becomes true once provinces has entries, either in initData or
     * after the area reply is parsed.
     */
    private boolean provincesLoaded;
    private boolean fromRegister;
    public static String comeFromRegisterExtra = "come_from_register";
    public static String editAddressExtra = "edit_address";
    public static String changeAddressExtra = "change_address";
    public static String addressEntityExtra = "address_entity";
    private String addressId;
    /**
     * Set when an address was filled in from the intent extra or from the server, or after
     * returning to registration; saveAddress then sends addressId as addr_id.
     */
    private boolean hasExistingAddress;
    private boolean isEditing = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_address;
    }

    @Override
    protected void initView() {
        setTitleVisible(true);
        setRightTextRes(R.string.save);
        provincesTv.setOnClickListener(this);
        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the whole text, not just the inserted part. setText re-enters this
                // watcher, but the second pass finds the text already filtered and stops.
                // setSelection puts the cursor at the end of the filtered text.
                String str = nameEt.getText().toString();
                String string = StringUtils.stringFilter(str);
                if (!str.equals(string)) {
                    nameEt.setText(string);
                    nameEt.setSelection(string.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        // In the registration flow, the form asks the server for the user's address list so it can
        // be prefilled with the first entry.
        fromRegister = getIntent().getBooleanExtra(comeFromRegisterExtra, false);
        if (fromRegister) {
            requestAddressList();
        }
        isEditing = getIntent().getBooleanExtra(changeAddressExtra, false);
        if (isEditing) {
            setCenterTitleRes(R.string.edit_address);
        } else {
            setCenterTitleRes(R.string.add_new_address);
        }
        // A missing extra yields null, which fillAddress ignores.
        AddressEntity entity = (AddressEntity) getIntent().getSerializableExtra(editAddressExtra);
        fillAddress(entity);
        if (provinces != null && provinces.size() > 0) {
            provincesLoaded = true;
        } else {
            loadProvinces();
        }
    }

    private void fillAddress(AddressEntity entity) {
        if (entity != null) {
            hasExistingAddress = true;
            nameEt.setText(entity.getTrueName());
            telephoneEt.setText(entity.getTelephone());
            provincesTv.setText(entity.getArea());
            addressEt.setText(entity.getAreaInfo());
            // areaId is taken from the entity, so saving works without reopening the area dialog.
            addressId = String.valueOf(entity.getAddr_id());
            areaId = String.valueOf(entity.getArea_id());
            cardIdTv.setText(entity.getIdentity_card());
        }
    }

    @Override
    protected void onRightTextClick() {
        super.onRightTextClick();
        APPUtils.hideInputMethod(this);
        submitAddress();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.provincesTv:
                // Taps before the area list is loaded are ignored.
                if (provincesLoaded) {
                    showAreaDialog();
                }
                break;
        }
    }

    /**
     * address selection pop-up window
     */
    private void showAreaDialog() {
        if (areaDialog == null) {
            // Created on the first tap with the provinces list current at that time, then reused.
            // Confirmations come back through onConfirmArea.
            areaDialog = new AddressSelectDialog(this, true, provinces, this);
        }
        areaDialog.setGravity(Gravity.BOTTOM);
        areaDialog.toggleDialog();
    }

    private void submitAddress() {
        trueName = nameEt.getText().toString().trim();
        telephone = telephoneEt.getText().toString().trim();
        area = provincesTv.getText().toString().trim();
        areaInfo = addressEt.getText().toString().trim();
        identityCard = cardIdTv.getText().toString().trim();
        // The ID card is optional: an empty entry passes, otherwise only lengths 15 and 18 pass.
        // For example, a 16-character entry shows the length toast and nothing is saved.
        if(!TextUtils.isEmpty(identityCard) && identityCard.length() != 15 && identityCard.length() != 18){
            ToastUtil.showToast(this, getString(R.string.input_15_18_id_card));
        }else {
            // Name, phone, area and detail are all required. Area is read from provincesTv, so it
            // counts as filled once an area was chosen or prefilled.
            if (TextUtils.isEmpty(trueName) || TextUtils.isEmpty(telephone) || TextUtils.isEmpty(area)
                    || TextUtils.isEmpty(areaInfo)) {
                ToastUtil.showToastAvoidRepeated(this, getString(R.string.add_new_address_not_perfect));
            } else {
                // A detail line shorter than five characters is rejected; for example, a
                // four-character entry shows the hint toast.
                if (areaInfo.length() < 5) {
                    ToastUtil.showToastAvoidRepeated(this, getString(R.string.add_new_address_hint));
                    return;
                }
                // The request is sent only when an area id is known, either from the dialog or
                // from a prefilled address.
                if(areaId != null){
                    saveAddress();
                }

            }
        }
    }

    @Override
    public void onConfirmArea(String name, String areaId) {
        provincesTv.setText(name);
        this.areaId = areaId;
    }

    private void loadProvinces() {
        // No request body is sent. The reply arrives as a raw JSON String and is parsed in
        // onResultSuccess.
        Singlton.getInstance(SettingApi.class).requestArea(null, String.class, this);
    }

    private void saveAddress() {
        BaseSendEntity entity = new BaseSendEntity();
        if (App.account != null) {
            entity.user_id = App.account.getUserId();
            entity.verify = App.account.getVerify();
            entity.token = App.account.getToken();
        }
        entity.trueName = trueName;
        entity.zip = "123";
        entity.telephone = telephone;
        entity.area_id = areaId;
        entity.area_info = areaInfo;
        entity.identity_card = identityCard;
        // Only addresses that already exist carry addr_id; a new address is sent without it.
        if (hasExistingAddress) {
            entity.addr_id = addressId;
        }
        Singlton.getInstance(SettingApi.class).saveAddress(entity, AddressSave.class, this);
    }

    @Override
    public void onResultSuccess(int requestCode, Object data) {
        // One listener serves three requests, so the reply is told apart by its class: a save
        // result, the raw area JSON, or the address list.
        if (data instanceof AddressSave) {
            AddressSave addressSave = (AddressSave) data;
            // 200 is the success code. In both branches the returned addr_id is kept, so the
            // registration or edit result carries it.
            if (addressSave.getCode() == 200) {
                if (hasExistingAddress) {
                    ToastUtil.shortToast(this, getString(R.string.add_new_address_edit_success));
                    addressId = addressSave.getAddr_id();
                } else {
                    ToastUtil.shortToast(this, getString(R.string.add_new_address_success));
                    addressId = addressSave.getAddr_id();
                }
                if (fromRegister) {
                    returnAddressToRegister();
                } else {
                    finish();
                }
            } else {
                if (hasExistingAddress) {
                    ToastUtil.shortToast(this, getString(R.string.address_edit_fail));
                } else {
                    ToastUtil.shortToast(this, getString(R.string.address_save_fail));
                }

            }
        } else if (data instanceof String) {
            // Replaces the shared static list for all later instances.
            provinces = JsonUtil.jsonToArrayList((String) data, ProvinceEntity.class);
            provincesLoaded = true;
        } else if (data instanceof AddressListAccept) {
            AddressListAccept addressListAccept = (AddressListAccept) data;
            // Only the first address is used; a null or empty list leaves the form unchanged.
            if (addressListAccept.getAddress_list() != null && addressListAccept.getAddress_list().size() > 0) {
                AddressEntity entity = addressListAccept.getAddress_list().get(0);
                fillAddress(entity);
            }
        }
    }

    @Override
    public void onResultFail(int requestCode, String error) {

    }

    private void requestAddressList() {
        BaseSendEntity entity = new BaseSendEntity();
        if (App.account != null) {
            entity.verify = App.account.getVerify();
            entity.user_id = App.account.getUserId();
            entity.token = App.account.getToken();
        }
        Singlton.getInstance(SettingApi.class).requestAddress(entity, AddressListAccept.class, this);
    }

    private void returnAddressToRegister() {
        hasExistingAddress = true;
        AddressEntity entity = new AddressEntity();
        entity.setTrueName(trueName);
        entity.setTelephone(telephone);
        // The empty check skips parseInt when no id came back.
        if (!TextUtils.isEmpty(addressId)) {
            entity.setAddr_id(Integer.parseInt(addressId));
        }
        entity.setArea(area);
        entity.setAreaInfo(areaInfo);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The entity is stored under comeFromRegisterExtra with result code
        // CompleteInfoActivity2.addressRequestCode. Unlike the edit result, it carries no ID card
        // number.
        bundle.putSerializable(comeFromRegisterExtra, entity);
        intent.putExtras(bundle);
        setResult(CompleteInfoActivity2.addressRequestCode, intent);
        finish();
    }

    /**
     * In edit mode every call to finish sets result 10102 with the entity. The fields are only
     * read in submitAddress, so they are null if the user leaves before saving. When the
     * registration flag is also set, this result replaces the one set by returnAddressToRegister.
     */
    @Override
    public void finish() {
        if (isEditing) {
            AddressEntity entity = new AddressEntity();
            entity.setTrueName(trueName);
            entity.setTelephone(telephone);
            // Skipping an empty or null id keeps parseInt from throwing.
            if (!TextUtils.isEmpty(addressId)) {
                entity.setAddr_id(Integer.parseInt(addressId));
            }
            entity.setArea(area);
            entity.setAreaInfo(areaInfo);
            entity.setIdentity_card(identityCard);
            sendBackAddress(entity);
        }
        super.finish();
    }

    /**
     * The caller reads the address under addressEntityExtra, flagged by HAS_ENTITY_EXTRA, when the
     * result code is 10102.
     */
    private void sendBackAddress(AddressEntity entity) {
        Intent intent = new Intent();
        intent.putExtra(addressEntityExtra, entity);
        intent.putExtra(EditAddressActivity.HAS_ENTITY_EXTRA, true);
        setResult(10102, intent);
    }
}
