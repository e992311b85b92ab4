/*
 * Shows the signed-in user's saved addresses and lets them pick a default, delete, edit or add
 * one; when opened to choose an address, it hands the tapped one back to the caller. Each onResume
 * reloads the list from the server. A non-empty list gets a fresh adapter and then a request for
 * the default address, whose reply marks the matching row as selected. All four server calls
 * report to onResultSuccess, which tells the replies apart by result type rather than by request
 * code. The delete confirmation dialog acts on pendingDeleteEntity, which is set when a row's
 * delete button is pressed.
 */
package com.talrera.ecapp.module.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.mine.AddressEntity;
import com.talrera.ecapp.entity.setting.AddressDel;
import com.talrera.ecapp.entity.setting.AddressListAccept;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.setting.adapter.AddressAdapter;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.setting.SettingApi;
import com.talrera.ecapp.view.dialog.BaseDialog;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.ArrayList;
import java.util.List;

public class EditAddressActivity extends BaseActivity implements AddressAdapter.OnItemViewClickListener, OnResultListener, WNAdapter.OnItemClickListener {

    /**
     * Intent extra keys: CHANGE_ADDRESS_EXTRA and COME_FROM_SETTING_EXTRA are read from the
     * starting intent, and the other two are written into the result intent by setResultData.
     */
    public static String CHANGE_ADDRESS_EXTRA = "change_address";
    public static String COME_FROM_SETTING_EXTRA = "come_from_setting";
    public static String ADDRESS_ENTITY_EXTRA = "address_entity";
    public static String HAS_ENTITY_EXTRA = "has_entity";
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so removals show
     * up after notifyDataSetChanged.
     */
    private List<AddressEntity> addressList;
    private AddressAdapter addressAdapter;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.emptyLl)
    LinearLayout emptyLl;

    private BaseDialog deleteDialog;
    private AddressEntity pendingDeleteEntity;
    /**
     * Id of the current default address; it is set by a row's select click or by the
     * default-address reply, and sent to the server by setDefaultAddress.
     */
    private int selectedAddrId;
    private boolean changeAddress = false;

    /**
     * Address tapped in the list and returned to the caller by setResultData; it stays null if no
     * row was tapped, and the result then carries null.
     */
    private AddressEntity selectedAddress;
    private boolean comeFromSetting=false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initView() {
        setTitleVisible(true);
        setCenterTitleRes(R.string.address);
        setRightTextRes(R.string.new_add);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initDeleteDialog();
    }

    @Override
    protected void initData() {
        // finish() checks this flag later to decide whether to set a result.
        changeAddress = getIntent().getBooleanExtra(CHANGE_ADDRESS_EXTRA, false);
        addressList = new ArrayList<>();
        comeFromSetting=getIntent().getBooleanExtra(COME_FROM_SETTING_EXTRA, false);

    }

    @Override
    protected void onRightTextClick() {
        startActivity(new Intent(this, AddNewAddressActivity.class));
    }

    /**
     * Shows the empty placeholder instead of the list whenever addressList is null or has no rows.
     */
    private void updateEmptyView() {
        if (addressList != null && addressList.size() > 0) {
            emptyLl.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLl.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelectClick(AddressEntity entity) {
        // Marks only the tapped address as selected by comparing ids, so for addresses 3, 7 and 9
        // and a tap on 7 the flags become false, true, false; it then stores the id, redraws and
        // sends the new default to the server.
        for (int i = 0; i < addressList.size(); i++) {
            if (entity.getAddr_id() == addressList.get(i).getAddr_id()) {
                addressList.get(i).setSelected(true);
            } else {
                addressList.get(i).setSelected(false);
            }
        }
        selectedAddrId = entity.getAddr_id();
        addressAdapter.notifyDataSetChanged();
        setDefaultAddress();
    }

    @Override
    public void onDeleteClick(AddressEntity entity) {
        // Only opens the confirmation; the entity is remembered so the dialog's yes button can
        // delete it.
        deleteDialog.showDialog();
        pendingDeleteEntity = entity;
    }

    @Override
    public void onEditClick(AddressEntity entity) {
        Intent intent = new Intent(this, AddNewAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(AddNewAddressActivity.editAddressExtra, entity);
        bundle.putBoolean(AddNewAddressActivity.changeAddressExtra, true);
        intent.putExtras(bundle);
        // Opens the add screen in edit mode with the address serialized into the extras; onResume
        // reloads the list when this screen comes back.
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here keeps the list current after returning from the add or edit screens.
        loadAddressList();
    }

    private void initDeleteDialog() {
        // Built once from initView; yes deletes the remembered address by id and closes the
        // dialog, and no just closes it.
        deleteDialog = new BaseDialog(EditAddressActivity.this, R.layout.dialog_shopping_delete, true);
        deleteDialog.setText(R.id.delContentTv, getString(R.string.del_address_confirm_hint));
        deleteDialog.getView(R.id.yesTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is removed locally only after the server confirms, in onResultSuccess.
                deleteAddress(pendingDeleteEntity.getAddr_id());
                deleteDialog.dismissDialog();
            }
        });
        deleteDialog.getView(R.id.noTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismissDialog();
            }
        });
    }

    /**
     * Sets the selected flag on the row whose id equals selectedAddrId; other rows keep whatever
     * flag they already had.
     */
    private void restoreSelection() {
        if (addressList != null && addressList.size() > 0) {
            for (int i = 0; i < addressList.size(); i++) {
                if (addressList.get(i).getAddr_id() == selectedAddrId) {
                    addressList.get(i).setSelected(true);
                }
            }
        }
        if (addressAdapter != null) {
            addressAdapter.notifyDataSetChanged();
        }
    }

    private void loadAddressList() {
        // Credentials are copied from App.account when a user is signed in; otherwise the request
        // goes out with those fields unset.
        BaseSendEntity sendEntity = new BaseSendEntity();
        if (App.account != null) {
            sendEntity.verify = App.account.getVerify();
            sendEntity.user_id = App.account.getUserId();
            sendEntity.token = App.account.getToken();
        }
        // The reply arrives in onResultSuccess as an AddressListAccept.
        Singlton.getInstance(SettingApi.class).requestAddress(sendEntity, AddressListAccept.class, this);
    }

    private void loadDefaultAddress() {
        BaseSendEntity sendEntity = new BaseSendEntity();
        if (App.account != null) {
            sendEntity.verify = App.account.getVerify();
            sendEntity.user_id = App.account.getUserId();
            sendEntity.token = App.account.getToken();
        }
        // The reply is parsed as an AddressEntity, which onResultSuccess uses to restore the
        // selection.
        Singlton.getInstance(SettingApi.class).requestDefaultAddress(sendEntity, AddressEntity.class, this);
    }

    private void setDefaultAddress() {
        BaseSendEntity sendEntity = new BaseSendEntity();
        if (App.account != null) {
            sendEntity.verify = App.account.getVerify();
            sendEntity.user_id = App.account.getUserId();
            sendEntity.token = App.account.getToken();
        }
        // The id is sent as a string, so 7 becomes "7".
        sendEntity.addr_id = "" + selectedAddrId;
        Singlton.getInstance(SettingApi.class).setDefaultAddress(sendEntity, String.class, this);
    }

    private void deleteAddress(int addressId) {
        BaseSendEntity sendEntity = new BaseSendEntity();
        if (App.account != null) {
            sendEntity.verify = App.account.getVerify();
            sendEntity.user_id = App.account.getUserId();
            sendEntity.token = App.account.getToken();
        }
        sendEntity.addr_id = "" + addressId;
        // The reply is parsed as an AddressDel and checked for code 200 in onResultSuccess.
        Singlton.getInstance(SettingApi.class).deleteAddress(sendEntity, AddressDel.class, this);
    }

    @Override
    public void onResultSuccess(int requestCode, Object result) {
        if (result instanceof AddressListAccept) {
            AddressListAccept addressListAccept = (AddressListAccept) result;
            // When the reply has no addresses, addressList is not cleared, so updateEmptyView
            // decides from whatever rows it already holds.
            if (addressListAccept.getAddress_list() != null && addressListAccept.getAddress_list().size() > 0) {
                addressList.clear();
                addressList.addAll(addressListAccept.getAddress_list());
                // A new adapter is built on each non-empty load, and both listeners are attached
                // to it again.
                addressAdapter = new AddressAdapter(this, addressList);
                addressAdapter.setItemClickListener(this);
                recyclerView.setAdapter(addressAdapter);
                addressAdapter.setOnItemClickLitener(this);
                // The default is fetched only after the adapter exists, so restoreSelection can
                // redraw it.
                loadDefaultAddress();
            }
            updateEmptyView();
        } else if (result instanceof AddressDel) {
            AddressDel addressDel = (AddressDel) result;
            // Only code 200 removes the row locally; the removal uses the entity remembered when
            // delete was pressed.
            if (addressDel.getCode() == 200) {
                addressList.remove(pendingDeleteEntity);
                addressAdapter.notifyDataSetChanged();
                updateEmptyView();
            }
        } else if (result instanceof AddressEntity) {
            AddressEntity addressAodeEntity = (AddressEntity) result;
            // The server's default id replaces the local one before the selection is redrawn.
            this.selectedAddrId = addressAodeEntity.getAddr_id();
            restoreSelection();
        } else if (result instanceof String) {
        }
    }

    @Override
    public void onResultFail(int requestCode, String error) {

    }

    @Override
    public void finish() {
        // The result is set before super.finish so the caller receives it; this covers every path
        // that calls finish, including onItemClick.
        if (changeAddress) {
            setResultData();
        }
        super.finish();
    }

    private void setResultData() {
        Intent intent = new Intent();
        // HAS_ENTITY_EXTRA is added only once an adapter exists, that is after a non-empty list
        // has loaded; 10102 is the result code the caller's onActivityResult receives.
        intent.putExtra(ADDRESS_ENTITY_EXTRA, selectedAddress);
        if (addressAdapter != null) {
            intent.putExtra(HAS_ENTITY_EXTRA, addressAdapter.hasData());
        }
        setResult(10102, intent);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (addressAdapter != null) {
            // Remembers the tapped address; when the screen was not opened from settings it then
            // closes, and finish puts the address in the result if CHANGE_ADDRESS_EXTRA was set.
            selectedAddress = addressAdapter.getItem(position);
        }
        //不是从设置进入时，选中地址后直接返回
        if(!comeFromSetting){
            finish();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

}
