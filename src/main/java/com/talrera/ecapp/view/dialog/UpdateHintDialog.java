/*
 * New-version prompt filled by setData from an AppUpdateEntity: the description becomes one row
 * per line, and the update button starts a download of the entity's URL through UpdateManager.
 * When the entity's enforce value equals ENFORCE_UPDATE, the close icon stops responding and the
 * update button leaves the dialog showing. setData must run before the update button is tapped,
 * since onClick reads the fields it sets.
 */
package com.talrera.ecapp.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.App.AppUpdateEntity;
import com.talrera.ecapp.manager.UpdateManager;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.view.SingleUpdateContentView;

/**
 * 新版本提示更新窗口
 */
public class UpdateHintDialog extends BaseDialog implements View.OnClickListener {
    private ImageView closeDialogIv;
    private TextView updateNowTv;
    private LinearLayout updateContentLl;
    private String enForce;
    private String url;

    public UpdateHintDialog(Activity activity, boolean isCancel) {
        super(activity, R.layout.dialog_update_hint, isCancel);
        initView();

        if (!isCancel) {
            // Non-cancelable dialogs consume the first back key press (repeat count 0); other keys
            // and repeated back events are returned as unhandled.
            setOnKeyDown(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    private void initView() {
        closeDialogIv = (ImageView) getView(R.id.closeDialogIv);
        updateNowTv = (TextView) getView(R.id.updateNowTv);
        updateContentLl = (LinearLayout) getView(R.id.updateContentLl);
        closeDialogIv.setOnClickListener(this);
        updateNowTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeDialogIv:
                toggleDialog();
                break;
            case R.id.updateNowTv:
                // For a forced update the dialog is not toggled, so it stays up while the download
                // runs.
                if (!(enForce.equals(AppUpdateEntity.ENFORCE_UPDATE))) {
                    toggleDialog();
                }
                new UpdateManager(mContext).update(url);
                ToastUtil.showToast(mContext, R.string.update_downing);
                break;
        }
    }

    // 设置数据
    public void setData(AppUpdateEntity appUpdateEntity) {
        enForce = appUpdateEntity.getEnforce();
        if (enForce.equals(AppUpdateEntity.ENFORCE_UPDATE)) {
            // This takes effect because setOnClickListener in initView already ran and marked the
            // view clickable; this later call overrides that.
            closeDialogIv.setClickable(false);
        } else {
            closeDialogIv.setClickable(true);
        }
        initUpdateContentView(appUpdateEntity.getDesc());
        url = appUpdateEntity.getDownurl();
    }

    private void initUpdateContentView(String desc) {
        // Windows line breaks are folded into "\r" first so that both styles split the same way;
        // for example, "a\r\nb\rc" gives three rows. A text broken only by "\n" stays one row.
        desc = desc.replace("\r\n", "\r");
        String[] descs = desc.split("\r");
        for (int i = 0; i < descs.length; i++) {
            SingleUpdateContentView singleUpdateContentView = new SingleUpdateContentView(mContext);
            singleUpdateContentView.setData(descs[i]);
            updateContentLl.addView(singleUpdateContentView);
        }
    }
}
