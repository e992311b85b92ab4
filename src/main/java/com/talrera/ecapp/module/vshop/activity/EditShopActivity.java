/*
 * Lets the user edit either the shop name or the shop introduction, chosen by the integer extra
 * "change_shop_info" (1000 for the name, 1001 for the introduction). initData prefills the
 * matching field from App.account, and setupEditMode shows that field's panel and sets shopType.
 * Tapping the right-hand title text checks the trimmed input and sends it through ShopApi, with
 * this activity as the listener. When the reply carries code "200", saveToAccount writes the text
 * into the stored Realm Account, refreshes App.account and posts a CHANGE_SHOP_INFO event; the
 * screen then returns the text to its caller and finishes.
 */
package com.talrera.ecapp.module.vshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.event.BaseEvent;
import com.talrera.ecapp.entity.event.Events;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.login.Account;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.shop.ShopApi;
import com.talrera.ecapp.utils.APPUtils;
import com.talrera.ecapp.utils.EmojiUtil;
import com.talrera.ecapp.utils.ToastUtil;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EditShopActivity extends BaseActivity implements OnResultListener{

    @InjectView(R.id.changeShopNameView)
    View changeShopNameView;
    @InjectView(R.id.shopNameEt)
    EditText shopNameEt;
    @InjectView(R.id.clearContentIv)
    ImageView clearContentIv;
    @InjectView(R.id.lineView)
    View lineView;

    @InjectView(R.id.changeIntroductionView)
    View changeIntroductionView;
    @InjectView(R.id.shopIntroductionEt)
    EditText shopIntroductionEt;
    @InjectView(R.id.countTv)
    TextView countTv;

    /**
     * Trimmed text captured in onRightTextClick. The same value is sent and, after a successful
     * reply, saved locally.
     */
    private String inputText;

    private int infoType;// 区分修改店铺名称还是介绍的标识值1000，1001

    /**
     * "0" for the name, "1" for the introduction. It is set in setupEditMode and serves both as the
     * request type and as the switch saveToAccount uses to pick the Account field.
     */
    private static String shopType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_shop;
    }

    @Override
    protected void initView() {
        setTitleVisible(true);
        setRightTextRes(R.string.v_shop_finish);
        // The clear icon routes to this activity's onClick; any other view that reaches onClick
        // only hides the keyboard.
        this.clearContentIv.setOnClickListener(this);
        APPUtils.showSoftInput(this);
        this.shopNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the trimmed text, so 20 letters, with or without surrounding spaces, show
                // the limit toast. It only warns and does not cut the text.
                if (editable.toString().trim().length() >= 20) {
                    ToastUtil.showToast(EditShopActivity.this, getString(R.string.less_than_20_char));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is absent. That matches neither mode, so no field is
        // prefilled and setupEditMode changes nothing.
        this.infoType = getIntent().getIntExtra("change_shop_info", 0);
        // Without a logged-in account both fields stay empty. The introduction is read from the
        // account's QrPath field, the same field saveToAccount writes for type "1".
        if (App.account != null)
            if (infoType == 1000) {
                shopNameEt.setText(App.account.getShopName());
            } else if (infoType == 1001) {
                shopIntroductionEt.setText(App.account.getQrPath());
            }
        setupEditMode();
    }

    private void setupEditMode() {
        if (1000 == this.infoType) {
            setCenterTitleRes(R.string.v_shop_name);
            this.changeShopNameView.setVisibility(View.VISIBLE);
            this.changeIntroductionView.setVisibility(View.GONE);
            this.lineView.setVisibility(View.VISIBLE);
            // Moves the cursor to the end of the trimmed prefilled text, e.g. after the 5th
            // character of "Shop1".
            this.shopNameEt.setSelection(shopNameEt.getText().toString().trim().length());
            shopType = "0";
        } else if (1001 == this.infoType) {
            setCenterTitleRes(R.string.v_shop_introduce);
            this.changeShopNameView.setVisibility(View.GONE);
            this.changeIntroductionView.setVisibility(View.VISIBLE);
            this.lineView.setVisibility(View.GONE);
            int length = this.shopIntroductionEt.getText().toString().trim().length();
            // Seeds the counter before the watcher below exists, e.g. a prefilled 8-character
            // introduction shows "8/20". After that, the watcher rewrites it with the current text
            // length on each edit.
            this.countTv.setText(length + "/20");
            shopIntroductionEt.setSelection(length);
            shopType = "1";
            // The counter watcher is attached only in introduction mode, so edits to the name
            // field never touch countTv.
            this.shopIntroductionEt.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    countTv.setText(s.length() + "/20");
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.clearContentIv:
                shopNameEt.setText(null);
                break;
            default:
                APPUtils.hideInputMethod(this);
                break;
        }
    }

    @Override
    protected void onRightTextClick() {
        if(1000==this.infoType){
            inputText=shopNameEt.getText().toString().trim();
        }else if(1001==this.infoType){
            inputText=shopIntroductionEt.getText().toString().trim();
        }

        // Text containing emoji is refused with a toast, and nothing is sent.
        if(EmojiUtil.containsEmoji(inputText)){
            ToastUtil.showToast(this,getString(R.string.not_emoji));
            return;
        }
        // An empty name shows a prompt. An empty introduction is ignored without a message, so
        // nothing is sent and the screen stays open.
        if (!TextUtils.isEmpty(inputText)) {
            submitShopText();
        } else if(1000==this.infoType){
            ToastUtil.showToast(this, getString(R.string.v_shop_please_input_name));
        }
    }

    private void submitShopText() {
        BaseSendEntity sendEntity=new BaseSendEntity();
        // user_id is left unset when no account is loaded. type comes from the static shopType set
        // in setupEditMode.
        if(App.account!=null)
            sendEntity.user_id=App.account.getUserId();
        sendEntity.type=shopType;// 0为设置店铺名称 1为设置店铺介绍
        sendEntity.text=this.inputText;

        // The reply is requested as a raw String and arrives in onResultSuccess or onResultFail
        // below.
        Singlton.getInstance(ShopApi.class).submitShopText(sendEntity,String.class,this);

    }

    @Override
    public void onResultSuccess(int flag, Object rs) {
        // The keyboard is hidden on every successful callback, even when nothing ends up saved.
        APPUtils.hideInputMethod(this);
        boolean saved=false;
        if(rs instanceof String){
            String result = (String)rs;
            try{
                JSONObject jsonObject = new JSONObject(result);
                // Only a response whose "code" is "200" updates the local account. The result
                // below is set and the screen finishes only in that case.
                if("200".equals(jsonObject.optString("code"))){
                    ToastUtil.showToast(this,R.string.save_success);
                    saveToAccount(shopType,inputText);
                    saved=true;
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }

        // A non-String reply, invalid JSON, or any code other than "200" stops here and leaves the
        // screen open with its text.
        if(!saved){
            return;
        }
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        // Result codes differ per mode: 1002 carries the new name and 1003 the new introduction,
        // both under the "change_shop_info" extra. Each is re-read and trimmed from the field that
        // was sent.
        if(1000==this.infoType){
            bundle.putString("change_shop_info",shopNameEt.getText().toString().trim());
            intent.putExtras(bundle);
            setResult(1002,intent);
        }else if(1001==this.infoType){
            bundle.putString("change_shop_info",shopIntroductionEt.getText().toString().trim());
            intent.putExtras(bundle);
            setResult(1003,intent);
        }
        finish();
    }

    @Override
    public void onResultFail(int flag, String msg) {

    }


    private void saveToAccount(String flag,String content){
        // Loads the first stored Account and changes it inside one Realm write transaction, which
        // Realm requires for edits to stored objects. Flag "0" writes the shop name; flag "1"
        // writes QrPath.
        Realm realm = Realm.getDefaultInstance();
        Account account = realm.where(Account.class).findFirst();
        realm.beginTransaction();
        if(flag.equals("0")){//店铺名称
            account.setShopName(content);
        }else if(flag.equals("1")){//店铺推广语
            account.setQrPath(content);
        }
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();
        // Reassigns App.account from a fresh query so readers of it see the committed values. The
        // event then tells subscribers that the shop info changed.
        App.account=Realm.getDefaultInstance().where(Account.class).findFirst();

        BaseEvent event=new BaseEvent();
        event.setEventId(Events.CHANGE_SHOP_INFO);
        EventBus.getDefault().post(event);
    }


}
