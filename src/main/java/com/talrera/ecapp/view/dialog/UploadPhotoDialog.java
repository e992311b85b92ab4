/*
 * Picker that starts camera capture or gallery selection with request codes 10000 and 10001; the
 * caller's activity-result handling must use the same codes.
 */
package com.talrera.ecapp.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.utils.imageutil.ImageUtil;

import java.io.File;

/**
 * 上传图片
 */
public class UploadPhotoDialog extends BaseDialog implements View.OnClickListener {
	/**
	 * Kept because the camera result arrives later; it is null until take-photo has been tapped.
	 */
	private File takePhotoFile;

	public UploadPhotoDialog(Activity context, boolean isCancel) {
		super(context, R.layout.dialog_upload_pic, isCancel);
		initView();
	}
	
	private void initView(){
		TextView takePhotoTv=(TextView)getView(R.id.takePhotoTv);
		TextView selectPhotoTv=(TextView)getView(R.id.selectPhotoTv);
		TextView cancelPhotoTv=(TextView)getView(R.id.cancelPhotoTv);
		takePhotoTv.setOnClickListener(this);
		selectPhotoTv.setOnClickListener(this);
		cancelPhotoTv.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Runs for every button, so cancel needs no case of its own.
		toggleDialog();
		switch (v.getId()) {
		case R.id.takePhotoTv:
			takePhotoFile=ImageUtil.takePhoto(mContext,10000);
			break;
		case R.id.selectPhotoTv:
			ImageUtil.selectPicture(mContext, 10001);
			break;
	
		}
		
	}
	
	public File getTakePhotoFile(){
		return takePhotoFile;
	}

}
