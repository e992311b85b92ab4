/*
 * Shares either a brand or a discovery post. The caller picks the mode by calling
 * setBrandsShareData or setFindShareData, which build the ShareParams and the copyable link. Each
 * click closes the dialog and then sends the params through WechatShare, copies goodsLink to the
 * clipboard, or runs the third button. In brand mode that button opens a brand QR code dialog, and
 * in discovery mode it calls OnSaveBigPicListener. setShowSavePic must be called before
 * setFindShareData to take effect.
 */
package com.talrera.ecapp.view.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.find.FindMessageEntity;
import com.talrera.ecapp.entity.home.AddBrandEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.share.MyShareManager;
import com.talrera.ecapp.share.ShareParams;
import com.talrera.ecapp.share.WechatShare;
import com.talrera.ecapp.utils.ToastUtil;

/**
 * 品牌分享 或者发现的分享弹出框
 */
public class ShareBrandsOrFindDialog extends BaseDialog implements View.OnClickListener{
    private TextView shareGoodsTv;
    private TextView goodsLinkTv;
    private TextView qrCodeTv;
    private ImageView cancelIv;
    private ClipboardManager manager;
    /**
     * Label attached to the clip data when the link is copied.
     */
    private static String TEXT_TAG="goods_link";
    private String goodsLink;
    private ShareParams params;
    private String brandId;
    private String brandName;
    private String brandUrl;
    private QrCodeDialog qrCodeDialog;
    /**
     * Set only by setFindShareData; it decides what the qrCodeTv button does.
     */
    private boolean isFindFlag; //是否是分享发现的提示框
    private OnSaveBigPicListener listener;
    /**
     * Read only inside setFindShareData.
     */
    private boolean showSavePic=true; //是否显示保存大图 默认显示

    public ShareBrandsOrFindDialog(Activity context, boolean isCanceledOnTouchOutside) {
        super(context, R.layout.dialog_share_brands, isCanceledOnTouchOutside);
        initView();
        // The clipboard service is fetched once and reused for every copy.
        manager= (ClipboardManager)context.getSystemService(Activity.CLIPBOARD_SERVICE);
    }

    private void initView() {
        shareGoodsTv=getView(R.id.shareGoodsTv);
        goodsLinkTv=getView(R.id.goodsLinkTv);
        qrCodeTv=getView(R.id.qrCodeTv);
        cancelIv=getView(R.id.cancelIv);

        shareGoodsTv.setOnClickListener(this);
        goodsLinkTv.setOnClickListener(this);
        cancelIv.setOnClickListener(this);
        qrCodeTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        toggleDialog();
        switch (v.getId()){
            case R.id.shareGoodsTv:
                if(params!=null){
                    WechatShare.getInstance().sendRequest(mContext,params);
                }
                break;
            case R.id.goodsLinkTv: //复制链接
                // goodsLink is assigned only when an account was logged in while the share data
                // was set; the success toast is shown either way.
                ClipData clipData=ClipData.newPlainText(TEXT_TAG,goodsLink);
                manager.setPrimaryClip(clipData);
                ToastUtil.showToast(mContext,mContext.getString(R.string.find_copy_success));
                break;
            case R.id.qrCodeTv:
                if(isFindFlag){ //发现模块的展示
                    if(listener!=null){
                        listener.saveBigPic();
                    }
                }else { //品牌模块的展示
                    showQrCodeDialog();
                }
                break;
        }
    }

    public void setBrandsShareData(AddBrandEntity entity){
        // Brand mode always shows the third button, whatever setShowSavePic was given.
        qrCodeTv.setVisibility(View.VISIBLE);
        this.brandId=entity.getId();
        this.brandName=entity.getName();
        this.brandUrl=entity.getPhoto();
        this.params=new ShareParams();
        // Default link used when no account is logged in; in that case goodsLink is left unset.
        String siteUrl="https://www.baidu.com/";
        if(App.account!=null){
            siteUrl=MyShareManager.getInstance().getSiteUrl(MyShareManager.BRAND_SHARE_TYPE,entity.getId());
            goodsLink=siteUrl;
        }
        params.setTitle(entity.getName());
        params.setText(entity.getRemark());
        params.setImageUrl(entity.getPhoto());
        params.setFlag(0);
        params.setSiteUrl(siteUrl);
        // The launcher icon is sent as image data alongside the brand photo URL.
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        byte[] imageData = WechatShare.bmpToByteArray(bmp, true);
        params.setImageData(imageData);
    }

    public void setShowSavePic(boolean isShow){
        this.showSavePic=isShow;
    }

    public void setFindShareData(FindMessageEntity entity){
        isFindFlag=true;
        params=new ShareParams();
        String siteUrl="https://www.baidu.com/";
        // Example: calling setShowSavePic(false) first hides the button; with the default true,
        // the button is relabelled as save big picture and gets the save icon above its text.
        if(showSavePic){ //需要显示保存大图
            qrCodeTv.setText(mContext.getResources().getString(R.string.save_big_pic));
            Drawable drawable=mContext.getResources().getDrawable(R.mipmap.share_baocun_icon);
            // setCompoundDrawables uses the drawable's bounds as given, so they are set to its
            // intrinsic size here.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            qrCodeTv.setCompoundDrawables(null,drawable,null,null);
            qrCodeTv.setVisibility(View.VISIBLE);
        }else {
            qrCodeTv.setVisibility(View.INVISIBLE);
        }
        if(App.account!=null){
            // Chooses the share type from ob_type; an ob_type that matches none of the four keeps
            // the default siteUrl, which is then still stored in goodsLink.
            if(entity.getOb_type().equals(FindMessageEntity.GOODS_OB_TYPE)){ //商品那模块
                // goods holds comma-separated ids: "12,34" produces a goods list share, and "12"
                // produces a single goods share.
                if(entity.getGoods().contains(",")){ //多个商品
                    siteUrl=MyShareManager.getInstance().getSiteUrl(MyShareManager.GOOD_LIST_SHARE_TYPE,entity.getGoods());
                }else { //一个商品
                    siteUrl=MyShareManager.getInstance().getSiteUrl(MyShareManager.GOODS_SHARE_TYPE,entity.getGoods());
                }
            }else if(entity.getOb_type().equals(FindMessageEntity.CLASS_OB_TYPE)){ //分类那模块
                siteUrl=MyShareManager.getInstance().getSiteUrl(MyShareManager.CLASS_SHARE_TYPE,entity.getClass_id());
            }else if(entity.getOb_type().equals(FindMessageEntity.URL_OB_TYPE)){ //链接那模块
                siteUrl=MyShareManager.getInstance().getSiteUrl(MyShareManager.URL_TYPE,entity.getHref());
            }else if(entity.getOb_type().equals(FindMessageEntity.PIC_LIST_OB_TYPE)){ //图集跳转
                siteUrl=MyShareManager.getInstance().getSiteUrl(MyShareManager.PIC_LIST_TYPE,entity.getId());
            }
            goodsLink=siteUrl;
        }
        params.setTitle(entity.getTitle());
        params.setText(entity.getContent());
        // Only the first comma-separated image is used, e.g. "a.jpg,b.jpg" gives "a.jpg"; when img
        // is empty, the icon is used instead.
        if(!TextUtils.isEmpty(entity.getImg())){
            String [] imgArray=entity.getImg().split(",");
            if(imgArray!=null&&imgArray.length>0){
                params.setImageUrl(imgArray[0]);
            }
        }else {
            params.setImageUrl(entity.getIcon());
        }
        params.setFlag(0);
        params.setSiteUrl(siteUrl);
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        byte[] imageData = WechatShare.bmpToByteArray(bmp, true);
        params.setImageData(imageData);
    }

    /**
     * 显示二维码的dialog 只显示品牌那边
     */
    private void showQrCodeDialog(){
        // The QR dialog is created once and reused; each call refreshes it with the current brand
        // id, name and photo and centers it.
        if(qrCodeDialog==null){
            qrCodeDialog=new QrCodeDialog(mContext,true);
        }
        qrCodeDialog.setDataView(QrCodeDialog.TYPE_BRAND,brandId,brandName,brandUrl,null);
        qrCodeDialog.setGravity(Gravity.CENTER);
        qrCodeDialog.toggleDialog();
    }

    public void setOnSaveBigPicListener(OnSaveBigPicListener listener){
        this.listener=listener;
    }

    public interface OnSaveBigPicListener{
        void saveBigPic();
    }
}
