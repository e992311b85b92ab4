/*
 * Shows the current shop's name, description, avatar and background from App.account and lets the
 * user change them. Name and description open EditShopActivity for a result and only update the
 * row text here. Avatar and background go through UploadPhotoDialog; onActivityResult then
 * previews the chosen picture and uploads it with imageType. An upload answered with code "200"
 * triggers queryUserShops, whose MineShopEntity is written to the Realm Account, read back into
 * App.account and announced with a CHANGE_SHOP_INFO event. The uploading flag spans that whole
 * upload-and-refresh chain, and the back view and back key close the screen only while it is
 * false.
 */
package com.talrera.ecapp.module.vshop.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.event.BaseEvent;
import com.talrera.ecapp.entity.event.Events;
import com.talrera.ecapp.entity.vshop.MineShopEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.login.Account;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.shop.ShopApi;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.utils.imageutil.ImageResult;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.ShopDesignItemView;
import com.talrera.ecapp.view.dialog.UploadPhotoDialog;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：对店铺进行装修
 */
public class ShopDesignActivity extends BaseActivity implements OnResultListener {

    /**
     * Dialog type for the background row; the avatar row uses 1000, and onActivityResult tells the
     * two apart by these values.
     */
    private static final int CHANGE_BACKGROUND = 1001;

    /**
     * Pixel size used for both sides of the avatar preview and for the height of the background
     * preview.
     */
    private int thumbSize;

    /**
     * Pixel width of the background preview, wider than the square avatar preview.
     */
    private int backgroundWidth;

    @InjectView(R.id.shopName)
    ShopDesignItemView shopName;

    @InjectView(R.id.shopIntroduction)
    ShopDesignItemView shopIntroduction;

    @InjectView(R.id.shopAvatar)
    ShopDesignItemView shopAvatar;

    @InjectView(R.id.shopBackground)
    ShopDesignItemView shopBackground;

    private String defaultImageUrl = "http://www.2cto.com/uploadfile/Collfiles/20140615/20140615094106112.jpg";

    private UploadPhotoDialog uploadDialog;

    /**
     * 当前是在上传头像或者背景
     */
    private boolean uploading = false;

    /**
     * 当前上传的图片
     */
    private String imagePath;

    /**
     * 当前上传图片的类型
     */
    private String imageType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_design;
    }

    @Override
    protected void initView() {
        // getDimension returns pixels as a float, and the int cast drops any fraction.
        backgroundWidth = (int) getResources().getDimension(R.dimen.dp_64);
        thumbSize = (int) getResources().getDimension(R.dimen.dp_32);
        setCenterTitleRes(R.string.v_shop_design);
        setTitleVisible(true);
        setRightImage(R.mipmap.shop_yulan_icon);
        shopName.setOnClickListener(this);
        shopIntroduction.setOnClickListener(this);
        shopAvatar.setOnClickListener(this);
        shopBackground.setOnClickListener(this);
        shopName.setPropertyName(R.string.v_shop_name);
        shopIntroduction.setPropertyName(R.string.v_shop_introduce);
        shopAvatar.setPropertyName(R.string.v_shop_avatar);
        shopBackground.setPropertyName(R.string.v_shop_background);
    }

    @Override
    protected void initData() {
        // With no account loaded, no row gets a value here.
        if (App.account != null) {
            // An empty shop name falls back to the account's mobile number.
            if (TextUtils.isEmpty(App.account.getShopName())) {
                shopName.setPropertyValue(App.account.getMobile());
            } else {
                shopName.setPropertyValue(App.account.getShopName());
            }
            // The description is stored in the account's QrPath field; saveShopInfo writes it
            // there.
            shopIntroduction.setPropertyValue(App.account.getQrPath());
            // Empty avatar or background values fall back to bundled images at the same preview
            // sizes.
            if (!TextUtils.isEmpty(App.account.getAvatar())) {
                shopAvatar.setPropertyValue(thumbSize, thumbSize, App.account.getAvatar(),
                        ShopDesignItemView.ROUND);
            } else {
                shopAvatar.setPropertyValue(thumbSize, thumbSize, R.mipmap.default_icon,
                        ShopDesignItemView.ROUND);
            }
            if (!TextUtils.isEmpty(App.account.getShopBackgroundImage())) {
                shopBackground.setPropertyValue(backgroundWidth, thumbSize,
                        App.account.getShopBackgroundImage(), ShopDesignItemView.NORMAL);
            } else {
                shopBackground.setPropertyValue(backgroundWidth, thumbSize,
                        R.mipmap.home_default_shop_backgroud,
                        ShopDesignItemView.NORMAL);
            }
            shopBackground.setHideEndLineView();
        }
    }

    @Override
    protected void onRightImageClick() {
        super.onRightImageClick();
        startActivity(new Intent(ShopDesignActivity.this, PreviewShopActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back view is refused with a toast while an upload or the refresh after it is
            // running.
            case R.id.backIv:
                if (!uploading)
                    finish();
                else{
                    ToastUtil.showToast(ShopDesignActivity.this, "正在上传，请稍等。。。");
                }
                break;
            case R.id.shopName:
                // The first number goes to EditShopActivity as the change_shop_info extra; the
                // second is the request code that onActivityResult matches: 1002 for the name,
                // 1003 for the description.
                openEditShop(1000, 1002);
                break;
            case R.id.shopIntroduction:
                openEditShop(1001, 1003);
                break;
            case R.id.shopAvatar:
                // The "0"/"1" type is sent with the upload in uploadShopImage. It must be set here,
                // because the result handler does not set it.
                imageType = "0";
                // 1000 marks the avatar; onActivityResult compares uploadDialog.type against it.
                showUploadDialog(1000);
                break;
            case R.id.shopBackground:
                imageType = "1";
                showUploadDialog(CHANGE_BACKGROUND);
                break;
            case R.id.rightIv:
                onRightImageClick();
                break;
        }
    }

    /**
     * @param changeType 修改类别：1000表示店铺名称；1001表示描述
     */
    private void openEditShop(int changeType, int requestCode) {
        Intent intent = new Intent(ShopDesignActivity.this, EditShopActivity.class);
        intent.putExtra("change_shop_info", changeType);
        startActivityForResult(intent, requestCode);
    }

    /*显示头像/背景选择框*/
    private void showUploadDialog(int type) {
        // The dialog is created once and reused, and its type is overwritten on each open, so a
        // result always belongs to the row clicked last.
        if (uploadDialog == null) {
            uploadDialog = new UploadPhotoDialog(ShopDesignActivity.this, false);
        }
        uploadDialog.type = type;
        uploadDialog.setGravity(Gravity.BOTTOM);
        uploadDialog.toggleDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 10000 and 10001 are treated as picture results; the row is chosen by
        // uploadDialog.type, not by the request code.
        if ((requestCode == 10000
                || requestCode == 10001)) {
            // A cancelled pick or a missing dialog leaves the preview and imagePath as they were.
            if (resultCode == RESULT_OK && uploadDialog != null) {
                imagePath = ImageResult.dealImageResult(this, requestCode, uploadDialog.getTakePhotoFile(), data, false);
                if (uploadDialog.type == 1000) {
                    shopAvatar.setPropertyValue(thumbSize, thumbSize, imagePath, ShopDesignItemView.ROUND);
                } else if (uploadDialog.type == CHANGE_BACKGROUND) {
                    shopBackground.setPropertyValue(backgroundWidth, thumbSize, imagePath, ShopDesignItemView.NORMAL);
                }
                // An empty path still reaches the preview call but starts no upload.
                if (!TextUtils.isEmpty(imagePath))
                    uploadShopImage();
            }
        } else if (requestCode == 1002) {//修改店铺的名称
            // Name and description results are applied whenever data is present; resultCode is not
            // checked.
            if (data != null) {
                String name = data.getStringExtra("change_shop_info");
                shopName.setPropertyValue(name);
            }
        } else if (requestCode == 1003) {//修改店铺的描述
            if (data != null) {
                String desc = data.getStringExtra("change_shop_info");
                shopIntroduction.setPropertyValue(desc);
            }
        }
    }

    /**
     * Second step of the upload chain: reloads the user's shop so the saved Account matches the
     * server. uploading stays true until the MineShopEntity or a failure arrives.
     */
    private void requestShopInfo() {
        uploading = true;
        BaseSendEntity baseSendEntity = new BaseSendEntity();
        if (App.account != null) {
            baseSendEntity.user_id = App.account.getUserId();
        }
        Singlton.getInstance(ShopApi.class).queryUserShops(baseSendEntity, MineShopEntity.class, this);
    }

    /**
     * 上传图片
     */
    private void uploadShopImage() {
        // Set before the request so that back stays blocked until the refresh that follows a
        // successful upload has ended.
        uploading = true;
        BaseSendEntity baseSendEntity = new BaseSendEntity();
        if (App.account != null) {
            baseSendEntity.user_id = App.account.getUserId();
        }
        // imageType holds "0" or "1" from the last avatar or background click.
        baseSendEntity.type = imageType;
        baseSendEntity.picFile = ImageUtil.compressImage(ShopDesignActivity.this,imagePath);
        // Asking for String.class makes the reply arrive in onResultSuccess as raw JSON text,
        // which is how it is told apart from the shop query's MineShopEntity.
        Singlton.getInstance(ShopApi.class).uploadShopImage(baseSendEntity, String.class, this);
    }


    @Override
    public void onResultSuccess(int requestCode, Object data) {
        // Replies are routed by their type, not by requestCode: MineShopEntity is the shop
        // refresh, String is the upload result.
        if (data instanceof MineShopEntity) {
            MineShopEntity mineShopEntity = (MineShopEntity) data;
            if (mineShopEntity != null) {
                saveShopInfo(mineShopEntity);
                uploading = false;
            }
        } else if (data instanceof String) {
            String jsonStr = (String) data;
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                String code = jsonObject.optString("code");
                // Only the code "200" counts as success. It keeps uploading true and chains
                // requestShopInfo; any other code ends the upload.
                if ("200".equals(code)) {
                    ToastUtil.showToast(ShopDesignActivity.this, R.string.save_success);
                    requestShopInfo();
                } else {
                    uploading = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存数据
     */
    private void saveShopInfo(MineShopEntity mineShopEntity) {
        // Updates the first Account row inside a single transaction, then commits it before
        // reading it back.
        Realm realm =Realm.getDefaultInstance();
        Account account = realm.where(Account.class).findFirst();
        realm.beginTransaction();
        // The server's bgimg becomes the background image and photo the avatar, which initData
        // reads back.
        account.setShopBackgroundImage(mineShopEntity.getBgimg());
        account.setAvatar(mineShopEntity.getPhoto());
        account.setShopId(mineShopEntity.getId());
        account.setShopName(mineShopEntity.getName());
        // The shop's desc goes into QrPath, the value initData shows in the introduction row.
        account.setQrPath(mineShopEntity.getDesc());
        realm.copyToRealmOrUpdate(account);      /*将账户信息保存到数据库*/
        realm.commitTransaction();
        // App.account is re-read after the commit so it holds the values just saved.
        App.account = realm.where(Account.class).findFirst();
        // Other screens listening on the default EventBus learn of the change only after the
        // database and App.account are updated.
        postShopInfoChanged();
    }

    /**
     * 通知店铺信息改变
     */
    private void postShopInfoChanged() {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.setEventId(Events.CHANGE_SHOP_INFO);
        EventBus.getDefault().post(baseEvent);
    }

    @Override
    public void onResultFail(int requestCode, String msg) {
        // Any failed request, whether the upload or the shop query, ends the uploading state.
        uploading = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and is consumed only when no upload is running; otherwise this
        // returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && !uploading) {
            finish();
            return true;
        }
        return false;
    }
}
