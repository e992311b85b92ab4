/*
 * Offers two share targets, friend and friend circle, for an invite link built from the logged-in
 * account when the dialog is constructed. The QR code entry is hidden. Each click closes the
 * dialog, and then the share goes through MyShareManager with title, content, imageUrl and
 * siteUrl, or an error toast appears when siteUrl is empty.
 */
package com.talrera.ecapp.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.share.MyShareManager;
import com.talrera.ecapp.utils.StringUtils;
import com.talrera.ecapp.utils.ToastUtil;

/**
 * 分享微城弹出框
 */
public class Share7MallDialog extends BaseDialog implements View.OnClickListener{
    private String siteUrl;
    private String title;
    private String content;
    private String imageUrl;

    public Share7MallDialog(Activity context, boolean isCanceledOnTouchOutside) {
        super(context, R.layout.dialog_v_shop_share, isCanceledOnTouchOutside);
        initView();
        // initShareData runs only here, so the share data reflects the account at construction
        // time, and a later login is not picked up.
        initShareData();
    }

    private void initView() {
        // The QR code entry is hidden, and onClick has no case for it.
        getView(R.id.qrCodeTv).setVisibility(View.INVISIBLE);
        getView(R.id.cancelIv).setOnClickListener(this);
        getView(R.id.friendTv).setOnClickListener(this);
        getView(R.id.friendCircleTv).setOnClickListener(this);
        getView(R.id.qrCodeTv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click, including cancel, closes the dialog before a share starts.
        toggleDialog();
        switch (v.getId()){
            case R.id.friendTv:
                // siteUrl is assigned only when an account was logged in at construction.
                if(StringUtils.isEmpty(siteUrl)){
                    ToastUtil.shortToast(mContext,mContext.getString(R.string.share_error));
                }else {
                    MyShareManager.getInstance().weChatShare(mContext,title,content,imageUrl,siteUrl);
                }
                break;
            case R.id.friendCircleTv:
                if(StringUtils.isEmpty(siteUrl)){
                    ToastUtil.shortToast(mContext,mContext.getString(R.string.share_error));
                }else {
                    MyShareManager.getInstance().friendCircleShare(mContext,title,content,imageUrl,siteUrl);
                }
                break;
        }
    }

    private void initShareData(){
        if(App.account!=null){
            // Falls back to the user name when the nick name is empty; the chosen name is
            // formatted into the share title.
            String nickName=TextUtils.isEmpty(App.account.getNickName())?App.account.getUserName():App.account.getNickName();
            this.title=String.format(mContext.getString(R.string.mall_wechat_share_title),nickName);
            this.content=mContext.getString(R.string.mall_wechat_share_content);
            siteUrl = MyShareManager.getInstance().getSiteUrl(MyShareManager.SHOP_INVITE_SHARE_TYPE, null);
        }
    }
}
