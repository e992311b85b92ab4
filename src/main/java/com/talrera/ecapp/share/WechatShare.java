/*
 * Sends a webpage share to WeChat and routes WeChat's responses back. initParams must run first to
 * create and register the IWXAPI. sendRequest checks the network and the WeChat install, stores
 * the params in mShareParams, then either shares at once or first downloads the image URL and
 * stores it as a shrunken thumbnail. The pending params live in that one field, so a second
 * sendRequest before a download finishes makes the first download fill and share the newer params.
 * handleRespond passes result intents to a caller-supplied IWXAPIEventHandler.
 */
package com.talrera.ecapp.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.Toast;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.utils.NetWorkUtil;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.lib.http.TalreraHttp;
import com.talrera.lib.http.TalreraRequestParams;
import com.talrera.lib.http.TalreraResponse;
import com.talrera.lib.http.OnTalreraResponseListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WechatShare {
    public static WechatShare mWechatShare;

    private IWXAPI api;
    /**
     * Params of the share in progress. share reads only this field, and the download callback
     * writes the thumbnail into it rather than into its own argument.
     */
    private ShareParams mShareParams;

    private boolean isInit;

    public static WechatShare getInstance() {
        if (mWechatShare == null) {
            synchronized (WechatShare.class) {
                if (mWechatShare == null) {
                    mWechatShare = new WechatShare();
                }
            }
        }
        return mWechatShare;
    }

    public void initParams(Context context) {
        if (!isInit) {
            api = WXAPIFactory.createWXAPI(context, App.wechatAppId);
            api.registerApp(App.wechatAppId);
            isInit = true;
        }
    }

    public void sendRequest(Activity context, ShareParams shareParams) {
        if (!NetWorkUtil.isNetWorkAvailable(context)) {
            Toast.makeText(context, "网络不可用", Toast.LENGTH_LONG).show();
        } else {
            boolean invokeSent = api.isWXAppInstalled() && api.isWXAppSupportAPI();
            if (!invokeSent) {
                ToastUtil.showToast(context, context.getString(R.string.not_install_weChat_app));
            } else {
                mShareParams = shareParams;
                // An empty image URL means the thumbnail data already set by the caller is sent as
                // is.
                if(TextUtils.isEmpty(mShareParams.getImageUrl())) {
                    share(context);
                } else {
                    downloadImage(context, mShareParams);
                }
            }
        }
    }

    private void share(Context context) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mShareParams.getSiteUrl();

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        msg.description = mShareParams.getText();
        String title = mShareParams.getTitle();
        // A missing title or the literal text "null" falls back to the description; e.g. title
        // "null" with text "Sale" sends the title "Sale".
        if (TextUtils.isEmpty(title) || "null".equals(title)) {
            msg.title = msg.description;
        } else {
            msg.title = title;
        }
        msg.thumbData = mShareParams.getImageData();
        req.message = msg;
        req.transaction = buildTransaction("webpage");
        req.scene = mShareParams.getFlag();
        if (api != null) {
            api.sendReq(req);
        }
    }

    private void downloadImage(final Context context, final ShareParams params) {
        TalreraHttp.create().get(0, new TalreraRequestParams(params.getImageUrl()), Bitmap.class, new OnTalreraResponseListener<Bitmap>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(int what, TalreraResponse<Bitmap> response) {
                Bitmap bitmap = response.getResult();
                // Scales to a 91 by 91 square whatever the aspect ratio, before the square JPEG
                // conversion.
                bitmap = WechatShare.zoomBitmap(bitmap, 91, 91);
                byte[] byteArray = WechatShare.bmpToByteArray(bitmap, true);
                mShareParams.setImageData(byteArray);
                share(context);
            }

            @Override
            public void onFailed(int what, Exception exception, int responseCode) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Scales each axis independently, so a 182x91 bitmap gets factors 0.5 and 1.0 and comes out
     * 91x91. The source bitmap is not recycled here.
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) w / width);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidht, scaleHeight);
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        System.gc();
        return newbmp;
    }

    /**
     * A null type yields only the millisecond time; otherwise the time is appended to the type,
     * e.g. "webpage" followed by the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * handle must implement IWXAPIEventHandler or the cast throws ClassCastException; with no api
     * the intent is ignored.
     */
    public void handleRespond(Intent intent, Object handle) {
        IWXAPIEventHandler eventHandler = (IWXAPIEventHandler) handle;
        if (api != null) {
            api.handleIntent(intent, eventHandler);
        }
    }

    /**
     * Copies the top-left square whose side is the shorter dimension into an RGB_565 bitmap and
     * encodes it as JPEG at quality 100. E.g. a 91x120 input yields 91x91 from its top 91 rows.
     * The input is recycled when needRecycle is true, so the caller must not use it afterwards.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {

        int size = bmp.getHeight() > bmp.getWidth() ? bmp.getWidth() : bmp.getHeight();
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        // retries the drawing while closing the stream fails
        while (true) {
            canvas.drawBitmap(bmp, new Rect(0, 0, size, size), new Rect(0, 0, size, size), null);
            if (needRecycle) {
                bmp.recycle();
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            result.compress(Bitmap.CompressFormat.JPEG, 100, output);
            result.recycle();

            byte[] b = output.toByteArray();
            try {
                output.close();
                return b;
            } catch (Exception e) {
                size = bmp.getHeight();
            }
        }
    }

    /**
     * Returns null for an empty array, and a null array throws NullPointerException. Bytes that
     * cannot be decoded give null from decodeByteArray.
     */
    public static Bitmap bytesToBimap(byte[] b) {
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }

}
