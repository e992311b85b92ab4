/*
 * Shows a dialog with a close icon and a send button that shares a link through WechatShare.
 * setShareData must be called beforehand to build the ShareParams; otherwise the send button only
 * closes the dialog.
 */
package com.talrera.ecapp.view.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.share.ShareParams;
import com.talrera.ecapp.share.WechatShare;

/**
 * 赠送购物金 弹出框
 */
public class SendShoppingCoinDialog extends BaseDialog implements View.OnClickListener{
    private ImageView cancelDialogIv;
    private TextView sendCoinTv;
    private ShareParams params;

    public SendShoppingCoinDialog(Activity context, boolean isCanceledOnTouchOutside) {
        super(context, R.layout.dialog_send_shopping_coin, isCanceledOnTouchOutside);
        initView();
    }

    private void initView() {
        cancelDialogIv =getView(R.id.cancelDialogIv);
        sendCoinTv=getView(R.id.sendCoinTv);
        cancelDialogIv.setOnClickListener(this);
        sendCoinTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click closes the dialog first, so the close icon needs no case of its own.
        toggleDialog();
        switch (v.getId()){
            case R.id.sendCoinTv:
                if(params!=null){
                    WechatShare.getInstance().sendRequest(mContext,params);
                }
                break;
        }
    }

    public void setShareData(String siteUrl){
        this.params=new ShareParams();
        // When no account is logged in, no text is set on the share params.
        if(App.account!=null){
            String text;
            // Without a user name, only the user name is used, with no send-coin suffix.
            if(TextUtils.isEmpty(App.account.getUserName())){
                text=App.account.getUserName();
            }else {
                text=App.account.getUserName()+ mContext.getResources().getString(R.string.shopping_coin_send_coin);
            }
            params.setText(text);
        }
        params.setFlag(0);
        params.setSiteUrl(siteUrl);
        // The image data is the app launcher icon, whatever siteUrl is passed in.
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        byte[] imageData = WechatShare.bmpToByteArray(bmp, true);
        this.params.setImageData(imageData);
    }
}
