// Stand-in for com.yolanda.nohttp (not served): a request whose reply is a Bitmap (null if not an image).
package com.yolanda.nohttp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageRequest extends RestRequest<Bitmap> {

    public ImageRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    public String a() {
        return "image/*";
    }

    @Override
    public Bitmap a(String url, Headers responseHeaders, byte[] responseBody) {
        if (responseBody == null || responseBody.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
    }
}
