/*
 * Shows a share prompt with a close icon and a button that opens WeChat. Any click dismisses the
 * dialog first. Only the open button then goes on to launch WeChat's launcher activity, and only
 * when WeChatUtils reports the app as installed and supported.
 */
package com.talrera.ecapp.view.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.utils.WeChatUtils;

public class FindShareDialog extends BaseDialog implements View.OnClickListener {

    private ImageView findDialogCloseIv;
    private TextView openWeChatTv;

    public FindShareDialog(Activity context, boolean cancelOnTouchOutside) {
        super(context, R.layout.dialog_find_share, cancelOnTouchOutside);
        initView();
    }

    private void initView() {
        findDialogCloseIv = getView(R.id.findDialogCloseIv);
        openWeChatTv = getView(R.id.openWeChatTv);

        findDialogCloseIv.setOnClickListener(this);
        openWeChatTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed for both buttons before the switch, so the close icon needs no
        // case of its own.
        toggleDialog();
        switch (v.getId()){
            case R.id.openWeChatTv:
                openWeChat();
                break;
        }
    }

    /**
     * 打开微信
     */
    private void openWeChat(){
        if(WeChatUtils.isWXAppInstalledAndSupported(mContext)){
            Intent intent = new Intent();
            // The explicit component targets the app's launcher activity, and
            // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
            ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            mContext.startActivityForResult(intent,0);
        }
    }
}
