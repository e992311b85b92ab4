/*
 * Builds share links and sends WeChat share requests. getSiteUrl composes a shop-scoped detail URL
 * from the API base. Each share method fills a ShareParams with title, text, image URL and link,
 * picks the scene, attaches the launcher icon as the thumbnail and hands it to
 * WechatShare.sendRequest. The two share methods differ only in scene: friendCircleShare targets
 * the timeline and weChatShare a single chat.
 */
package com.talrera.ecapp.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.net.base.BaseUrl;
import com.talrera.ecapp.utils.StringUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class MyShareManager {
	public static MyShareManager mShareManager;
	public static String GOODS_SHARE_TYPE = "goods";
	public static String BRAND_SHARE_TYPE = "brand";
	public static String SHOP_SHARE_TYPE = "shop";
	public static String CLASS_SHARE_TYPE = "class";
	public static String GOOD_LIST_SHARE_TYPE = "goods_list";
	public static String SHOP_INVITE_SHARE_TYPE = "shop_invite";
	public static String URL_TYPE = "url";
	public static String PIC_LIST_TYPE = "observe_photo";
	public static String COUPON_SHARE = "coupon_share";

	/**
	 * Read from BaseUrl once, when the singleton is created; the query parameters are appended
	 * after the trailing "?".
	 */
	private String baseShareUrl = BaseUrl.getApiUrl() + "app/shareDetail.htm?";

	/**
	 * App.account must be non-null. The method returns null when there is no shop id. type and
	 * value are not URL-encoded: type "goods", value "12" yields
	 * ...shareDetail.htm?shop_id=<id>&type=goods&value=12.
	 */
	public String getSiteUrl(String type, String value) {
		if(StringUtils.isEmpty(App.account.getShopId())) {
			return null;
		}
		return baseShareUrl + "shop_id=" + App.account.getShopId() + "&type=" + type + "&value=" + value;
	}

	public static MyShareManager getInstance() {
		if (mShareManager == null) {
			synchronized (MyShareManager.class) {
				if (mShareManager == null) {
					mShareManager = new MyShareManager();
				}
			}
		}
		return mShareManager;
	}

	public void friendCircleShare(Activity context, String title, String text, String imgPath, String url) {
		ShareParams mShareParams = new ShareParams();
		mShareParams.setTitle(title);
		mShareParams.setText(text);
		mShareParams.setImageUrl(imgPath);
		mShareParams.setSiteUrl(url);
		mShareParams.setFlag(SendMessageToWX.Req.WXSceneTimeline);
		// The launcher icon is the default thumbnail. When imgPath is non-empty, WechatShare
		// downloads that image and replaces this data before sending, and if the download fails
		// nothing is shared.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
		// bmpToByteArray recycles the decoded icon because needRecycle is true, so each call
		// decodes the icon again.
		mShareParams.setImageData(WechatShare.bmpToByteArray(bitmap, true));
		WechatShare.getInstance().sendRequest(context, mShareParams);
	}

	public void weChatShare(Activity context, String title, String text, String imgPath, String url) {
		ShareParams mShareParams = new ShareParams();
		mShareParams.setTitle(title);
		mShareParams.setText(text);
		mShareParams.setImageUrl(imgPath);
		mShareParams.setSiteUrl(url);
		mShareParams.setFlag(SendMessageToWX.Req.WXSceneSession);
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
		mShareParams.setImageData(WechatShare.bmpToByteArray(bitmap, true));
		WechatShare.getInstance().sendRequest(context, mShareParams);
	}

}
