/*
 * Shows a QR code image and an icon fetched from the server and lets the user save the QR image to
 * the device. initData sends the request with no parameters. The reply fills both images and keeps
 * the QR image URL in photoUrl, which the save button uses. Until the reply has arrived photoUrl
 * is null, so a save tap does nothing.
 */
package com.talrera.ecapp.module.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.setting.TrainQrCodeEntity;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.setting.SettingApi;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.utils.imageutil.ImageUtil;

/**
 * Description:我的老师的二维码
 */
public class TeacherTwoBarCodesActivity extends BaseActivity implements OnResultListener {

    @InjectView(R.id.twoBarCodesIv)
    ImageView twoBarCodesIv;
    @InjectView(R.id.iconIv)
    ImageView iconIv;

    @InjectView(R.id.save)
    TextView save;

    /**
     * URL of the loaded QR image; null until the server replies.
     */
    String photoUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_two_bar_codes;
    }

    @Override
    protected void initView() {
        setTitleVisible(true);
        setCenterTitleRes(R.string.my_teacher_two_bar_codes);
        // The activity itself is the listener, so save taps arrive in onClick below.
        save.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        requestTeacherQrCode();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.save:
                if (photoUrl != null) {
                    ImageUtil.savePictureToLocal(this, photoUrl);
                    ToastUtil.showToastAvoidRepeated(this, getString(R.string.save_success));
                }
                break;

        }
    }

    private void requestTeacherQrCode() {
        Singlton.getInstance(SettingApi.class).requestTrainingTeacherCode(null, TrainQrCodeEntity.class, this);
    }

    @Override
    public void onResultSuccess(int requestCode, Object t) {
        if (t instanceof TrainQrCodeEntity) {
            TrainQrCodeEntity mTrainQrCodeEntity = (TrainQrCodeEntity) t;
            if (mTrainQrCodeEntity != null) {
                // The icon and the QR code are both loaded as round images from the URLs in the
                // reply.
                ImageUtil.loadRoundImg(this, iconIv, mTrainQrCodeEntity.getIoc());
                photoUrl = mTrainQrCodeEntity.getPhoto();
                ImageUtil.loadRoundImg(this, twoBarCodesIv, photoUrl);
            }
        }


    }

    @Override
    public void onResultFail(int requestCode, String error) {

    }
}
