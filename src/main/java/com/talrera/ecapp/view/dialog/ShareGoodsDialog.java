/*
 * Bottom sheet that shares one goods item in one of three ways: a WeChat request built from
 * ShareParams, the goods link copied to the clipboard, or a QR dialog. setGoodsShareData must run
 * first. It fills the item fields, the profit texts, goodsLink and params, and onClick later reads
 * all of them. setData only rewrites the two profit text views and leaves the share data as it
 * was.
 */
package com.talrera.ecapp.view.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.home.GoodsEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.share.MyShareManager;
import com.talrera.ecapp.share.ShareParams;
import com.talrera.ecapp.share.WechatShare;
import com.talrera.ecapp.utils.L;
import com.talrera.ecapp.utils.ToastUtil;

/**
 * 分享商品
 */
public class ShareGoodsDialog extends BaseDialog implements View.OnClickListener {
    private TextView shareMoneyTv;
    private TextView shareDescriptionTv;
    private ClipboardManager manager;
    private static String TEXT_TAG = "goods_link";
    private QrCodeDialog qrCodeDialog;
    private String goodId;
    private String goodName;
    private String goodUrl;
    private String goodPrice;
    private String goodsLink;
    /**
     * Null until setGoodsShareData runs, so the share button does nothing before then.
     */
    private ShareParams params;

    public ShareGoodsDialog(Activity activity, boolean isCancel) {
        super(activity, R.layout.dialog_share_goods_and_shop, isCancel);
        initView();
        // The clipboard service is fetched once here and reused by each copy click.
        manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private void initView() {
        ImageView cancelShareIv = (ImageView) getView(R.id.cancelShareDialog);
        shareMoneyTv = (TextView) getView(R.id.shareMoneyTv);
        shareDescriptionTv = (TextView) getView(R.id.shareDescriptionTv);
        TextView shareGoodsTv = (TextView) getView(R.id.shareGoodsTv);
        TextView goodsLinkTv = (TextView) getView(R.id.goodsLinkTv);
        TextView goodsQrTv = (TextView) getView(R.id.goodsQrTv);
        cancelShareIv.setOnClickListener(this);
        shareGoodsTv.setOnClickListener(this);
        goodsLinkTv.setOnClickListener(this);
        goodsQrTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // toggleDialog runs before the switch, so it runs for every listened view, including the
        // close icon, which has no case of its own.
        toggleDialog();
        switch (v.getId()) {
            case R.id.shareGoodsTv:
                if (params != null)
                    WechatShare.getInstance().sendRequest(mContext, params);
                break;
            case R.id.goodsLinkTv:
                // goodsLink is the link that setGoodsShareData shares.
                ClipData clipData = ClipData.newPlainText(TEXT_TAG, goodsLink);
                manager.setPrimaryClip(clipData);
                ToastUtil.showToast(mContext, mContext.getString(R.string.find_copy_success));
                break;
            case R.id.goodsQrTv:
                showQrCodeDialog();
                break;
        }
    }

    public void setData(String moneyValue) {
        shareMoneyTv.setText(moneyValue);
        // The template takes the amount through String.format, and the result is parsed as HTML so
        // markup in the string resource is rendered.
        String description = String.format(mContext.getString(R.string.share_description), moneyValue);
        shareDescriptionTv.setText(Html.fromHtml(description));
    }

    public void setGoodsShareData(GoodsEntity goodsEntity) {
        goodId = goodsEntity.getId();
        goodName = goodsEntity.getGoods_name();
        goodUrl = goodsEntity.getGoods_main_photo();
        goodPrice = goodsEntity.getGoods_current_price();
        L.d("xxxx", "getGoods_current_price" + goodsEntity.getGoods_current_price());
        // The amount shown is the item's profit, not its price; the price goes only to the QR
        // dialog.
        shareMoneyTv.setText(goodsEntity.getGoods_profit());
        String description = String.format(mContext.getString(R.string.share_description), goodsEntity.getGoods_profit());
        shareDescriptionTv.setText(Html.fromHtml(description));
        params = new ShareParams();
        // Fallback site URL, kept when App.account is null; the copied link is the shared one.
        String url = "https://www.baidu.com/";
        if (App.account != null) {
            // With a logged-in account, the URL comes from the share manager, keyed by the goods
            // share type and this item's id.
            url = MyShareManager.getInstance().getSiteUrl(MyShareManager.GOODS_SHARE_TYPE, goodsEntity.getId());
        }
        goodsLink = url;
        params.setTitle(goodsEntity.getGoods_name());
        params.setText(mContext.getString(R.string.share_goods_content));
        params.setImageUrl(goodsEntity.getGoods_main_photo());
        params.setFlag(0);
        params.setSiteUrl(url);
        // The thumbnail bytes come from the app's launcher icon, decoded from resources, not from
        // the goods photo, which is passed separately as the image URL.
        byte[] bytes = WechatShare.bmpToByteArray(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher), true);
        params.setImageData(bytes);
    }

    private void showQrCodeDialog() {
        // Created once and reused. setDataView runs on every show, so the QR dialog reflects the
        // item from the latest setGoodsShareData call.
        if (qrCodeDialog == null) {
            qrCodeDialog = new QrCodeDialog(mContext, true);
        }
        qrCodeDialog.setDataView(QrCodeDialog.TYPE_GOODS, goodId, goodName, goodUrl, goodPrice);
        qrCodeDialog.setGravity(Gravity.CENTER);
        qrCodeDialog.toggleDialog();
    }
}
