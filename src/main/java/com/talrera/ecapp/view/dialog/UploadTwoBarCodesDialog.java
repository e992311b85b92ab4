/*
 * Shows a QR code image loaded from the URL given to the constructor and hands the upload tap to
 * OnUploadClickListener.
 */
package com.talrera.ecapp.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.utils.imageutil.ImageUtil;

/*
上传二维码
 */
public class UploadTwoBarCodesDialog extends BaseDialog implements View.OnClickListener{

    private String url;
    private  OnUploadClickListener onUploadClickListener;
    private Activity context;

    public UploadTwoBarCodesDialog(Activity context, boolean isCancel, String url) {
        super(context, R.layout.dialog_upload_two_bar_codes, isCancel);
        // url and context are assigned before initView because initView reads both to load the
        // image.
        this.url=url;
        this.context=context;
        initView();
    }

    private void initView(){
        ImageView twoBarCodesIv=(ImageView)getView(R.id.twoBarCodesIv);
        // With a null URL, the image view is left as the layout sets it.
        if(url!=null){
            ImageUtil.loadImg(context,twoBarCodesIv,url);
        }
        TextView uploadTv=(TextView)getView(R.id.uploadTv);
        uploadTv.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Unlike most dialogs here, nothing toggles the dialog on click, so whether it closes
        // after an upload tap is left to the listener.
        switch (v.getId()){
            case R.id.uploadTv:
                if(onUploadClickListener!=null){
                    onUploadClickListener.onUpload();
                }
                break;
        }
    }
    public void setOnUploadClickListener(OnUploadClickListener onUploadClickListener) {
        this.onUploadClickListener = onUploadClickListener;
    }

    public interface OnUploadClickListener{
        public void onUpload();
    }
}
