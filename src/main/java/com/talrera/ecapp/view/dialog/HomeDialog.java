/*
 * Shows a home-screen popup with an image and a close icon. setUrlContent loads the image and
 * stores the page address the image links to. Tapping the image closes the dialog and opens that
 * address in SimpleWebActivity, while tapping the close icon only closes the dialog.
 */
package com.talrera.ecapp.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.module.common.SimpleWebActivity;
import com.talrera.ecapp.utils.imageutil.ImageUtil;

public class HomeDialog extends BaseDialog implements View.OnClickListener {
    private TextView contentTv;
    private ImageView image;
    private String url;

    public HomeDialog(Activity context, boolean cancelOnTouchOutside) {
        super(context, R.layout.dialog_home, cancelOnTouchOutside);
        initView();
    }

    private void initView() {
        ImageView closeDialogIv = getView(R.id.closeDialogIv);
        image = getView(R.id.dialogIv);

        closeDialogIv.setOnClickListener(this);
        image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialogIv:
                // With no stored address, a tap on the image does nothing and the dialog stays
                // open.
                if (!TextUtils.isEmpty(url)) {
                    toggleDialog();
                    goSimpleWeb();
                }
                break;
            case R.id.closeDialogIv:
                toggleDialog();
                break;
        }
    }

    /**
     * 设置内容
     */
    public void setUrlContent(String url, String content, String url2) {
        // The first url is the image source, and url2 becomes the address opened when the image is
        // tapped.
        ImageUtil.loadSmallRoundImg(mContext, image, url,2);
        this.url = url2;
    }

    /**
     * 进入web
     */
    private void goSimpleWeb() {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(mContext, SimpleWebActivity.class);
            intent.putExtra(SimpleWebActivity.EXTRA_URL, url);
            mContext.startActivity(intent);
        }
    }
}
