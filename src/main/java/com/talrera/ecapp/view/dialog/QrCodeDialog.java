/*
 * Shows a share card for a goods item, shop or brand with a name, background image, optional price
 * and a QR code fetched from the server, and can save the card as a picture. setDataView fills the
 * views. When type and id are both given, it also sends the request through HomeApi with this
 * dialog as the result listener. A successful result stores the QR image address and loads it, and
 * that stored address is what allows saving. Saving draws the card layout onto a bitmap and writes
 * it through ImageUtil. Either button click closes the dialog.
 */
package com.talrera.ecapp.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.home.TwoDimensionCodeEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.home.HomeApi;
import com.talrera.ecapp.utils.DensityUtil;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.utils.imageutil.ImageUtil;

import java.io.IOException;

public class QrCodeDialog extends BaseDialog implements View.OnClickListener,OnResultListener {

    public static String TYPE_GOODS = "goods";
    public static String TYPE_SHOP = "shop";
    public static String TYPE_BRAND = "brand";
    private TextView shopNameTv;
    private ImageView shopBgIv;
    private ImageView qrCodeIv;
    private TextView priceTv;
    private Context context;
    private String QrCodeUrl;
    private TextView hintTv;
    private RelativeLayout contentView;

    public QrCodeDialog(Activity context, boolean cancelOnTouchOutside) {
        super(context, R.layout.dialog_qr_code_goods, cancelOnTouchOutside);
        this.context = context;
        initView();
    }

    private void initView() {
        getView(R.id.saveQrCodeTv).setOnClickListener(this);
        getView(R.id.closeQrCodeIv).setOnClickListener(this);
        shopNameTv = getView(R.id.shopNameTv);
        shopBgIv = getView(R.id.shopBgIv);
        qrCodeIv = getView(R.id.qrCodeIv);
        priceTv = getView(R.id.priceTv);
        hintTv = getView(R.id.hintTv);
        contentView = getView(R.id.contentView);
    }

    /**
     * 设置数据
     * @param type  用来标识商品，店铺，品牌
     * @param id 商品、店铺或品牌的id
     * @param shopName 店铺名
     * @param bgImageUrl 背景图
     * @param price 价格
     */
    public void setDataView(String type, String id, String shopName, String bgImageUrl, String price) {
        shopNameTv.setText(shopName);

        // type is dereferenced here, so callers must pass a non-null value.
        if(type.equals(TYPE_GOODS)){
            int width = App.screenWidth;
            int length1 = DensityUtil.dip2px(mContext, 34.0F);
            // If dip2px turns 34 dp into 102 px, a 1080 px wide screen gives an image 1080 - 204 =
            // 876 px wide and 826 px high.
            int length = width - length1 *2;     // 减去两边间距
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) shopBgIv.getLayoutParams();
            rl.width = length;
            rl.height = length - 50;    //  50为图片长短边差值
            shopBgIv.setLayoutParams(rl);

            //商品内容不一样
            hintTv.setText(mContext.getString(R.string.v_shop_goods_qr_code_share_hint));
        }else{
            hintTv.setText(mContext.getString(R.string.v_shop_brands_qr_code_share_hint));
        }
        ImageUtil.loadImg(context, shopBgIv , bgImageUrl);
        // With no price, the price view keeps the visibility set in its layout.
        if(!TextUtils.isEmpty(price)){
            priceTv.setText(mContext.getString(R.string.v_shop_rmb_pic)+price);
            priceTv.setVisibility(View.VISIBLE);
        }

        if(!TextUtils.isEmpty(type) && !TextUtils.isEmpty(id)){
            requestTwoDimensionCode(type,id);
        }

    }

    /**
     * 请求二维码
     */
    private void requestTwoDimensionCode(String type,String goods_id){
        BaseSendEntity post = new BaseSendEntity();
        post.type = type;
        // shop_id starts as the signed-in account's shop when there is one; for TYPE_SHOP it is
        // replaced by the given id. Any other type sends only type and shop_id.
        if (App.account != null) {
            post.shop_id = App.account.getShopId();
        }
        if(type.equals(TYPE_GOODS)){
            post.goods_id = goods_id;
        }else if(type.equals(TYPE_SHOP)){
            post.shop_id = goods_id;
        }else if(type.equals(TYPE_BRAND)){
            post.brand_id = goods_id;
        }

        // The response comes back through onResultSuccess or onResultFail on this object.
        Singlton.getInstance(HomeApi.class).fetchTwoDimensionCode(post, TwoDimensionCodeEntity.class, this);
    }
    
    private Bitmap bitmap;
    private Canvas canvas;
    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the switch, so both the save and the close buttons close
        // it.
        toggleDialog();
        switch (v.getId()) {
            case R.id.saveQrCodeTv:
                // QrCodeUrl is set only by a successful fetch, so saving before the code has
                // loaded shows the failure toast.
                if (!TextUtils.isEmpty(QrCodeUrl)) {
                    /* 用Canvas生成保存  */
                   if(bitmap == null){
                       // The bitmap is created once, at contentView's size, on the first save and
                       // reused for later saves.
                       bitmap = Bitmap.createBitmap(contentView.getWidth(),contentView.getHeight(), Bitmap.Config.RGB_565);
                       canvas =  new Canvas(bitmap);
                   }
                    // RGB_565 has no alpha channel, so the canvas is painted white before the
                    // layout draws over it.
                    canvas.drawColor(Color.WHITE);
                    contentView.draw(canvas);
                    try {
                        ImageUtil.savePictureToLocal(mContext,bitmap);
                        ToastUtil.shortToast(mContext, mContext.getResources().getString(R.string.pic_save_success));
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtil.shortToast(mContext, mContext.getResources().getString(R.string.save_fail));
                    }
                }else{
                    ToastUtil.shortToast(mContext, mContext.getResources().getString(R.string.save_fail));
                }
                break;
        }
    }

    @Override
    public void onResultSuccess(int k, Object data) {
        // The instanceof test also rules out null data before the cast.
        if(data instanceof TwoDimensionCodeEntity){
            TwoDimensionCodeEntity p = (TwoDimensionCodeEntity) data;
            if(p != null){
                QrCodeUrl = p.getUrl();
                ImageUtil.loadImg(context, qrCodeIv , QrCodeUrl);
            }
        }
    }

    /**
     * A failed fetch changes nothing. The QR view is not loaded and QrCodeUrl stays unset, so a
     * later save reports failure.
     */
    @Override
    public void onResultFail(int k, String errorMsg) {

    }
}
