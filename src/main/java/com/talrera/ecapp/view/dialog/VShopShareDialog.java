/*
 * Shop share sheet that reads the shop name, QR path and avatar from App.account once at
 * construction and asks the share manager for the site URL. The four values go to the share
 * manager for a WeChat friend share or a friend-circle share, or the shop QR dialog is opened
 * instead. With no account at construction, the four fields stay null and are passed on as null.
 */
package com.talrera.ecapp.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.share.MyShareManager;

/**
 * 微店分享
 */
public class VShopShareDialog extends BaseDialog implements View.OnClickListener {
    private String title;
    private String content;
    private String imageUrl;
    private String siteUrl;

    private VshopQrCodeDialog vshopQrCodeDialog;

    public VShopShareDialog(Activity activity, boolean isCancel) {
        super(activity, R.layout.dialog_v_shop_share, isCancel);
        initView();
        initShareData();

    }

    private void initView() {
        getView(R.id.cancelIv).setOnClickListener(this);
        getView(R.id.friendTv).setOnClickListener(this);
        getView(R.id.friendCircleTv).setOnClickListener(this);
        getView(R.id.qrCodeTv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Runs before the switch, so the cancel icon needs no case of its own.
        toggleDialog();
        switch (v.getId()) {
            case R.id.qrCodeTv:
                showQrCodeDialog();
                break;
            case R.id.friendTv:
                MyShareManager.getInstance().weChatShare(mContext, title, content, imageUrl, siteUrl);
                break;
            case R.id.friendCircleTv:
                MyShareManager.getInstance().friendCircleShare(mContext, title, content, imageUrl, siteUrl);
                break;
        }
    }

    /**
     * 初始化微店数据
     */
    private void initShareData() {
        if (App.account != null) {
            title = App.account.getShopName();
            content = App.account.getQrPath();
            imageUrl = App.account.getAvatar();
            // The shop share type takes no item id, hence the null.
            siteUrl = MyShareManager.getInstance().getSiteUrl(MyShareManager.SHOP_SHARE_TYPE, null);
        }
    }

    private void showQrCodeDialog() {
        // The QR dialog is built and filled only on first use, so account changes made after that
        // don't reach it.
        if (vshopQrCodeDialog == null) {
            vshopQrCodeDialog = new VshopQrCodeDialog(mContext, true);
            vshopQrCodeDialog.setVshopOrCodeData();
        }
        vshopQrCodeDialog.setGravity(Gravity.CENTER);
        vshopQrCodeDialog.toggleDialog();
    }
}
