/*
 * Shows the photos of one find message passed in the intent, opens goods detail, a brand page or a
 * web page when a photo is tapped, and offers sharing. Saving a big picture runs in steps. The
 * share dialog calls saveBigPic, which requests a QR code from HomeApi. onResultSuccess then loads
 * the returned QR URL with Glide as a bitmap, and saveShareImage draws the photo list, logo, QR
 * code and captions onto one bitmap and saves it. observeId, set in initData, ties the QR request
 * to this message.
 */
package com.talrera.ecapp.module.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.find.FindMessageEntity;
import com.talrera.ecapp.entity.find.PhotoListEntity;
import com.talrera.ecapp.entity.home.TwoDimensionCodeEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.brand.SingleBrandActivity;
import com.talrera.ecapp.module.common.SimpleWebActivity;
import com.talrera.ecapp.module.home.activity.GoodsDetailActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.home.HomeApi;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.dialog.ShareBrandsOrFindDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FindDetailActivity extends BaseActivity implements OnResultListener, ShareBrandsOrFindDialog.OnSaveBigPicListener {
    /**
     * Intent extra key holding the serialized FindMessageEntity to show.
     */
    public static String EXTRA_SHARE_DATA = "share_data";
    private FindMessageEntity findMessage;
    private FindDetailAdapter adapter;
    private List<PhotoListEntity> photoList;

    private Bitmap shareBitmap;
    private Canvas canvas;
    private Paint paint;
    private Bitmap logoBitmap;
    /**
     * The gray paint draws the scan tip at text size 24 and the red paint draws the slogan at 36,
     * both centered below the QR code.
     */
    private Paint grayPaint;
    private Paint redPaint;
    private String scanTip;
    private String slogan;
    private String observeId;
    @InjectView(R.id.photoListView)
    LinearLayout photoListView;
    private ShareBrandsOrFindDialog shareDialog;
    /**
     * One ImageView per photo in photoList order, so a view's index here is its photo's index in
     * onClick.
     */
    private List<ImageView> photoViews;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_detail;
    }

    @Override
    protected void initView() {
        setTitleVisible(true);
        setRightImage(R.mipmap.details_icon_share);
        paint = new Paint();
        paint.setAntiAlias(true);
        grayPaint = new Paint();
        grayPaint.setAntiAlias(true);
        grayPaint.setColor(getResources().getColor(R.color.c_9F9FA4));
        grayPaint.setTextSize(24);
        redPaint = new Paint();
        redPaint.setAntiAlias(true);
        redPaint.setColor(getResources().getColor(R.color.main_theme_red));
        redPaint.setTextSize(36);
        scanTip = getResources().getString(R.string.scan_and_look_detail);
        slogan = getResources().getString(R.string.draw_7mall);
    }

    @Override
    protected void initData() {
        // Decoded once and drawn at the top-left of every saved share image.
        logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pic_logo);
        findMessage = (FindMessageEntity) getIntent().getSerializableExtra(EXTRA_SHARE_DATA);

        photoList = new ArrayList<>();
        // With no message extra, the title stays unset, no photos are shown and observeId stays
        // null.
        if(findMessage != null){
            setCenterTitle(findMessage.getTitle());
            if(findMessage.getPhoto_list() != null && findMessage.getPhoto_list().size()>0) {
                photoList.addAll(findMessage.getPhoto_list());
                showPhotos();
            }
            observeId = findMessage.getId();
        }
    }

    private void showPhotos() {
        adapter = new FindDetailAdapter(this,R.layout.view_find_detail_item,photoList);
        // Each photo view is screen-wide and wraps its height, so the container height, and with
        // it the share image height, follows the loaded photos.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
        if(photoList.size()>0){
            photoViews = new ArrayList<>();
            for(int i=0;i<photoList.size();i++){
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(params);
                ImageUtil.loadImg(this,imageView, photoList.get(i).getAcc_url());
                // Clicks come back to this activity's onClick, which maps the view to its photo by
                // index.
                imageView.setOnClickListener(this);
                photoViews.add(imageView);
                photoListView.addView(imageView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs for every view, and only clicks on photo views go on from here.
        if(photoViews != null && photoViews.contains(v)){
            int index = photoViews.indexOf(v);
            PhotoListEntity photoListEntity = photoList.get(index);
            String type = photoListEntity.getType();
            Intent intent =null;
            if(FindMessageEntity.GOODS_OB_TYPE.equals(type)){
                String goods_id = photoListEntity.getGoods_id();
                if(!TextUtils.isEmpty(goods_id)) {
                    // A goods id with no comma opens goods detail, while a comma-separated list
                    // such as "12,34" opens the brand page with the ids. An empty goods id opens
                    // nothing.
                    if (!goods_id.contains(",")) {
                        intent = new Intent(this, GoodsDetailActivity.class);
                        intent.putExtra(GoodsDetailActivity.goodIdKey, goods_id);
                    } else {
                        intent = new Intent(this, SingleBrandActivity.class);
                        intent.putExtra(SingleBrandActivity.goodsIdsExtra, goods_id);
                    }
                }
            }else if(FindMessageEntity.CLASS_OB_TYPE.equals(type)){
                intent = new Intent(this,SingleBrandActivity.class);
                intent.putExtra(SingleBrandActivity.classIdExtra,photoListEntity.getGoods_class_id());
            }else if(FindMessageEntity.URL_OB_TYPE.equals(type)){
                intent = new Intent(this,SimpleWebActivity.class);
                intent.putExtra(SimpleWebActivity.EXTRA_URL,photoListEntity.getPhoto_href());
            }
            // Any other type leaves intent null, so the tap does nothing.
            if(intent != null){
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onRightImageClick() {
        showShareDialog();
    }

    private void showShareDialog() {
        // The dialog is built once and reused, but the share data is set again each time it is
        // toggled.
        if(shareDialog ==null){
            shareDialog = new ShareBrandsOrFindDialog(this,true);
            shareDialog.setGravity(Gravity.BOTTOM);
            shareDialog.setOnSaveBigPicListener(this);
        }
        shareDialog.setFindShareData(findMessage);
        shareDialog.toggleDialog();
    }

    @Override
    public void saveBigPic() {
        requestQrCode();
    }

    private void requestQrCode() {
        BaseSendEntity sendEntity = new BaseSendEntity();
        // Requests a QR code of type "observe" for this message, adding the shop id only when an
        // account is logged in.
        sendEntity.type="observe";
        sendEntity.observe_id = observeId;
        if(App.account != null) {
            sendEntity.shop_id = App.account.getShopId();
        }
        Singlton.getInstance(HomeApi.class).fetchTwoDimensionCode(sendEntity,TwoDimensionCodeEntity.class,this);
    }

    // Draws the photo list, logo, QR code and captions into one bitmap and saves it
    private void saveShareImage(Bitmap qrImage) {

        // The bitmap is created again whenever the needed size changes. Its size comes from the list
        // height and QR height at that moment. The canvas is reused while the size stays the same.
        // Example: list 1000 px tall, QR 200 px gives 1000+90+90+200 = 1380 px.
        int width = photoListView.getWidth();
        int height = photoListView.getHeight();
        if(shareBitmap == null || shareBitmap.getWidth() != width
                || shareBitmap.getHeight() != height + 90 + 90 + qrImage.getHeight()) {
            // RGB_565 stores no alpha channel, so the saved picture is fully opaque.
            shareBitmap = Bitmap.createBitmap(width, height + 90 + 90 +qrImage.getHeight(), Bitmap.Config.RGB_565);
            canvas = new Canvas(shareBitmap);
        }
        // Filled white first because a reused bitmap still holds the previous drawing.
        canvas.drawColor(Color.WHITE);
        // Draws all photo views at their current layout, then the logo over the top-left at x 20,
        // y 0.
        photoListView.draw(canvas);
        canvas.drawBitmap(logoBitmap, 20, 0, paint);
        Matrix matrix = new Matrix();
        // Centers the QR image horizontally on the screen width and places it 40 px below the
        // photo list. Example: a 1080 px screen and a 200 px QR give left 440.
        float qrBitmapLeft = screenWidth/2.0F - qrImage.getWidth()/2.0F;
        float qrBitmapTop = height+20*2;
        matrix.setTranslate(qrBitmapLeft, qrBitmapTop);
        canvas.drawBitmap(qrImage, matrix, paint);
        float scanTipWidth = grayPaint.measureText(scanTip);
        // The scan tip baseline sits 10 px below the QR bottom and the slogan baseline 80 px below
        // it, each centered by its measured width. Example: QR top 1040 and QR height 200 put the
        // tip at 1250 and the slogan at 1320, inside the 1380 px bitmap.
        canvas.drawText(scanTip, (screenWidth - scanTipWidth) / 2, qrBitmapTop+qrImage.getHeight()+10, grayPaint);
        float sloganWidth = redPaint.measureText(slogan);
        canvas.drawText(slogan,(screenWidth-sloganWidth)/2,qrBitmapTop+qrImage.getHeight()+80,redPaint);
        try {
            ImageUtil.savePictureToLocal(this,shareBitmap);
            // The success toast shows only when saving does not throw.
            ToastUtil.shortToast(this,getResources().getString(R.string.save_success));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResultSuccess(int requestCode, Object object) {
        // Only QR code results are handled; other result types are ignored.
        if(object instanceof TwoDimensionCodeEntity){
            TwoDimensionCodeEntity qrEntity = (TwoDimensionCodeEntity) object;
            if(qrEntity != null){
                // Glide loads the QR image asynchronously, so the share image is drawn and saved
                // only after the bitmap arrives, after this method has returned.
                Glide.with(this).load(qrEntity.getUrl()).asBitmap().into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                        // The raw target hands over an Object, which is a Bitmap because the
                        // request used asBitmap.
                        onQrBitmapLoaded((Bitmap) resource, glideAnimation);
                    }

                    public void onQrBitmapLoaded(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        saveShareImage(resource);
                    }
                });
            }
        }
    }

    /**
     * A failed QR request ends the save flow with nothing drawn, saved or shown.
     */
    @Override
    public void onResultFail(int requestCode, String errorMassage) {

    }
}
