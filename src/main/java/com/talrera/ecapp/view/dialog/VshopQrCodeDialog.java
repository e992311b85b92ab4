/*
 * Shop QR card: setVshopOrCodeData fills the name, background, avatar and QR image from
 * App.account. The save button renders the card's content view into a bitmap and stores it through
 * ImageUtil. setVshopOrCodeData must run before save; until then QrCodeUrl is null and save only
 * shows the failure toast.
 */
package com.talrera.ecapp.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.utils.imageutil.ImageUtil;

import java.io.IOException;

/**
 * 微店二维码
 */
public class VshopQrCodeDialog extends BaseDialog implements View.OnClickListener {
    private TextView shopNameTv;
    private ImageView shopBgIv;
    private ImageView shopIconIv;
    private ImageView qrCodeIv;
    private RelativeLayout contentView;

    private Canvas canvas;
    private Bitmap bitmap;

    private Context context;
    /**
     * Set from the account's nick name and loaded as the QR image; save checks that it is
     * non-empty.
     */
    private String QrCodeUrl;

    public VshopQrCodeDialog(Activity context, boolean isCancel) {
        super(context, R.layout.dialog_qr_code, isCancel);
        this.context = context;
        initView();
    }

    private void initView() {
        getView(R.id.saveQrCodeTv).setOnClickListener(this);
        getView(R.id.closeQrCodeIv).setOnClickListener(this);
        shopNameTv = (TextView) getView(R.id.shopNameTv);
        shopBgIv = (ImageView) getView(R.id.shopBgIv);
        shopIconIv = (ImageView) getView(R.id.shopIconIv);
        qrCodeIv = (ImageView) getView(R.id.qrCodeIv);
        // The icon view is made visible here for the shop card.
        shopIconIv.setVisibility(View.VISIBLE);
        contentView = (RelativeLayout) getView(R.id.contentView);
    }

    public void setVshopOrCodeData() {
        if (App.account != null) {
            shopNameTv.setText(App.account.getShopName());
            // Falls back to bundled images: the default shop background when the background field
            // is null, and the default icon when the avatar is null or empty.
            if (App.account.getShopBackgroundImage() != null)
                ImageUtil.loadImg(context, shopBgIv, App.account.getShopBackgroundImage());
            else {
                ImageUtil.loadImg(context, shopBgIv, R.mipmap.home_default_shop_backgroud);
            }
            if (!TextUtils.isEmpty(App.account.getAvatar()))
                ImageUtil.loadImg(context, shopIconIv, App.account.getAvatar());
            else {
                ImageUtil.loadImg(context, shopIconIv, R.mipmap.default_icon);
            }
            QrCodeUrl = App.account.getNickName();
            ImageUtil.loadImg(context, qrCodeIv, QrCodeUrl);
        }
    }

    @Override
    public void onClick(View v) {
        toggleDialog();
        switch (v.getId()) {
            case R.id.saveQrCodeTv:
                if (!TextUtils.isEmpty(QrCodeUrl)) {
                    if (bitmap == null) {
                        // The bitmap and canvas are made once, at the content view's size when
                        // save is first tapped, and reused on later saves.
                        bitmap = Bitmap.createBitmap(contentView.getWidth(), contentView.getHeight(), Bitmap.Config.RGB_565);
                        canvas = new Canvas(bitmap);
                    }
                    // RGB_565 has no alpha, and the reused bitmap still holds the previous save's
                    // drawing, so it is painted white before the view is drawn again.
                    canvas.drawColor(Color.WHITE);
                    contentView.draw(canvas);
                    try {
                        ImageUtil.savePictureToLocal(mContext, bitmap);
                        ToastUtil.shortToast(mContext, "保存成功");
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtil.shortToast(mContext, "保存失败");
                    }
                } else {
                    ToastUtil.shortToast(mContext, "保存失败,请先上传一张店铺背景图");
                }
                break;
        }
    }
}
