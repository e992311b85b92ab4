// Stand-in for com.yolanda.nohttp (not served): makes queues and requests.
package com.yolanda.nohttp;

import android.app.Application;
import android.graphics.Bitmap;

import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.download.DownloadRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoHttp {

    private static Application application;

    /** Init. */
    public static void a(Application app) {
        application = app;
    }

    /** A new request queue. */
    public static RequestQueue b() {
        return new RequestQueue();
    }

    /** A new download queue. */
    public static DownloadQueue c() {
        return new DownloadQueue();
    }

    /** A request whose reply is a JSONObject. */
    public static Request<JSONObject> b(String url, RequestMethod method) {
        return new JsonObjectRequest(url, method);
    }

    /** A request whose reply is a JSONArray. */
    public static Request<JSONArray> c(String url, RequestMethod method) {
        return new JsonArrayRequest(url, method);
    }

    /** A request whose reply is a Bitmap. */
    public static Request<Bitmap> d(String url, RequestMethod method) {
        return new ImageRequest(url, method);
    }

    /** A download into fileFolder/fileName. */
    public static DownloadRequest a(String url, String fileFolder, String fileName, boolean isRange,
                                    boolean isDeleteOld) {
        return new DownloadRequest(url, fileFolder, fileName, isRange, isDeleteOld);
    }
}
