/*
 * Shows one image full screen from a path or URL passed in the intent, closes on a single tap, and
 * saves the image when the save text is tapped. initData reads the extra and calls showImage only
 * when it is non-empty, and initView routes save clicks to onClick.
 */
package com.talrera.ecapp.module.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.ZoomImageView;

public class ImageLargeActivity extends BaseActivity {
    @InjectView(R.id.ziv)
    ZoomImageView ziv;
    @InjectView(R.id.saveTv)
    TextView saveTv;
    /**
     * Intent extra key that callers use to pass the image path or URL.
     */
    public static String EXTRA_IMAGE_URL="image_url";
    private String imageUrl;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_imagelarge;
    }

    @Override
    protected void initView() {
        saveTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL);
        if(!TextUtils.isEmpty(imageUrl)) {
            showImage();
        }
    }

    private void showImage() {
        ziv.setOnSingleTapListener(new ZoomImageView.SingleTapListener() {
            @Override
            public void doSingle() {
                ImageLargeActivity.this.finish();
            }
        });
        // A path containing "/storage/" is decoded directly as a local file, and a failed decode
        // shows a short toast; anything else is loaded through ImageUtil.loadImg. For example
        // "/storage/emulated/0/a.jpg" takes the decode branch.
        if(imageUrl.contains("/storage/")){
            Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
            if(bitmap != null) {
                ziv.setImageBitmap(bitmap);
            }else {
                ToastUtil.shortToast(this,"加载图片失败,请关闭重试");
            }
        }else {
            ImageUtil.loadImg(this, ziv, imageUrl);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.saveTv:
                ImageUtil.savePictureToLocal(this, imageUrl);

                ToastUtil.showToast(this, getString(R.string.save_success));
                break;
        }
    }
}
