/*
 * Runs requests through shared queues. For get or post, execute first builds a request whose kind
 * depends on the response class, then copies headers and then timeout, cache mode, body, SSL
 * settings and parameters onto it. The call then queues that request with an adapter that turns
 * library callbacks and headers into Talrera types. Downloads go to a separate shared queue.
 * Because request is one field that each execute overwrites, the queue call has to come right
 * after the super call that built it.
 */
package com.talrera.lib.http;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.OnResponseListener;
import com.yolanda.nohttp.Request;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.RequestQueue;
import com.yolanda.nohttp.Response;
import com.yolanda.nohttp.RestRequest;
import com.yolanda.nohttp.StringRequest;
import com.yolanda.nohttp.cache.CacheMode;
import com.yolanda.nohttp.download.DownloadListener;
import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.download.DownloadRequest;

import java.io.File;

import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class TalreraNoHttp extends TalreraHttp {


    /**
     * Both queues are static: they are created once when this class is first loaded and shared by
     * every instance.
     */
    private static RequestQueue queue = NoHttp.b();
    public static DownloadQueue downloadQueue = NoHttp.c();

    @Override
    public void get(int what, TalreraRequestParams params, Class clazz, OnTalreraResponseListener listener) {
        super.get(what, params, clazz, listener);
        // request was set by execute during super.get; queuing before that call would send the
        // previous request or null.
        queue.a(what, request, new NoHttpTalreraResponseListener(listener));
    }

    @Override
    public void post(int what, TalreraRequestParams params, Class clazz, OnTalreraResponseListener listener) {
        super.post(what, params, clazz, listener);
        queue.a(what, request, new NoHttpTalreraResponseListener(listener));
    }


    @Override
    public void download(String url, String filePath, String fileName, boolean isUseRange, boolean isDeleteOld, TalreraDownloadListener listener) {
        super.download(url, filePath, fileName, isUseRange, isDeleteOld, listener);
        DownloadRequest downloadRequest = NoHttp.a(url, filePath, fileName, isUseRange, isDeleteOld);
        // Every download is queued with what code 0. The listener must not be null, because the
        // download adapter calls it without a check.
        downloadQueue.a(0, downloadRequest, new NoHttpTalreraDownloadListener(listener));
    }

    Request request;

    @Override
    public void execute(TalreraRequestParams params, TalreraRequestMethod method, Class clazz) {
        super.execute(params, method, clazz);
        // Headers and parameters are applied only after the request exists, because both helpers
        // write to this field.
        request = createRequest(params, method, clazz);

        applyHeaders(params);
        applyParams(params);
    }

    private RestRequest createRequest(TalreraRequestParams params, TalreraRequestMethod method, Class clazz) {

        // these services expect a JSON request body
        boolean isJson = params.url.contains("https://www.api-center.example/oppf/service/mall/") ||
                params.url.contains("https://service.api-gateway.example/oppf/service/mall/");

        RestRequest restRequest = null;
        // The response class picks the request type. Bitmap, JSONArray and JSONObject each get
        // their own factory, String gets a StringRequest, and any other class gets a
        // FastJsonRequest. isJson only matters for the last two: a model class with a URL under
        // either prefix gets a FastJsonRequest with its content type set to JSON in UTF-8.
        if (clazz == Bitmap.class) {
            restRequest = (RestRequest) NoHttp.d(params.url, toRequestMethod(method));
        } else if (clazz == JSONArray.class) {
            restRequest = (RestRequest) NoHttp.c(params.url, toRequestMethod(method));
        } else if (clazz == JSONObject.class) {
            restRequest = (RestRequest) NoHttp.b(params.url, toRequestMethod(method));
        } else if (clazz == String.class) {
            StringRequest stringRequest = new StringRequest(params.url, toRequestMethod(method));
            if (isJson) {
                stringRequest.a("application/json; charset=UTF-8");
            }
            restRequest = stringRequest;
        } else {
            restRequest = new FastJsonRequest<>(params.url, toRequestMethod(method), clazz);
            if (isJson) {
                ((FastJsonRequest) restRequest).setContentType("application/json; charset=UTF-8");
            }
        }

        return restRequest;
    }

    private void applyParams(TalreraRequestParams params) {
        // The timeout is always applied; the params field defaults to 0.
        request.a(params.getTimeout());
        if (params.getCacheMode() != null)
            request.a(toCacheMode(params.getCacheMode()));
        // A null or empty body is skipped.
        if (params.getBody() != null && params.getBody().length > 0) {
            request.a(params.getBody());
        }
        if (!TextUtils.isEmpty(params.getSslProtocol())) {
            // The static application field must already be set by TalreraHttp.init. If no context
            // comes back, the socket factory is left as it was.
            SSLContext sslContext = SSLContextUtil.getSSLContext(application.getApplicationContext(), params.getSslProtocol());
            if (sslContext != null) {
                request.a(sslContext.getSocketFactory());
            }
        }

        // Parameters are applied in insertion order. A File value is sent as a FileBinary and any
        // other value is cast to String, so the params map may hold only strings and files.
        for (String k : params.getParameterNames()) {
            Object value = params.getParam(k);
            if (value instanceof File) {
                request.a(k, new FileBinary((File) value));
            } else {
                request.c(k, (String) value);
            }
        }
    }

    private CacheMode toCacheMode(TalreraCacheMode cacheMode) {
        // Matches by enum name. Any mode not listed here maps to DEFAULT.
        if (cacheMode.name().equals(TalreraCacheMode.IF_NONE_CACHE_REQUEST.name())) {
            return CacheMode.IF_NONE_CACHE_REQUEST;
        } else if (cacheMode.name().equals(TalreraCacheMode.ONLY_READ_CACHE.name())) {
            return CacheMode.ONLY_READ_CACHE;
        } else if (cacheMode.name().equals(TalreraCacheMode.REQUEST_FAILED_READ_CACHE.name())) {
            return CacheMode.REQUEST_FAILED_READ_CACHE;
        } else {
            return CacheMode.DEFAULT;
        }

    }

    private void applyHeaders(TalreraRequestParams params) {

        HttpTalreraHeaders headers = params.getHeaders();
        for (String k : headers.keys()) {
            // A key with two values makes two calls, one per value. getValues is never null here,
            // because add2 gave every stored key its list.
            for (String v : headers.getValues(k)) {

                request.b(k, v);
            }
        }
    }

    private HttpTalreraHeaders toTalreraHeaders(Headers headers) {
        HttpTalreraHeaders talreraHeaders = new HttpTalreraHeaders();
        // Copies every name with each of its values, keeping repeats.
        for (String k : headers.m()) {
            for (String v : headers.b(k)) {
                talreraHeaders.add2(k, v);
            }
        }
        return talreraHeaders;
    }

    private RequestMethod toRequestMethod(TalreraRequestMethod method) {
        // Only POST maps to POST; any other method becomes GET.
        if (TalreraRequestMethod.POST.name().equals(method.name())) {
            return RequestMethod.POST;
        }
        return RequestMethod.GET;
    }

    private TalreraRequestMethod toTalreraMethod(RequestMethod method) {
        if (RequestMethod.POST.name().equals(method.name())) {
            return TalreraRequestMethod.POST;
        }
        return TalreraRequestMethod.GET;
    }

    /**
     * Adapts the library callbacks to OnTalreraResponseListener. A null listener turns every
     * callback into a no-op.
     */
    public class NoHttpTalreraResponseListener<T> implements OnResponseListener<T> {

        private OnTalreraResponseListener<T> listener;

        /**
         * This is a non-static inner class so its callbacks can use the outer toTalreraHeaders.
         * The what code is dropped in onStart and onFinish.
         */
        public NoHttpTalreraResponseListener(OnTalreraResponseListener<T> listener) {
            this.listener = listener;

        }

        @Override
        public void a(int what) {
            if (listener != null)
                listener.onStart();
        }

        @Override
        public void a(int what, Response<T> response) {
            if (listener != null) {
                // Both header sets are converted to HttpTalreraHeaders before they reach the
                // listener.
                RestResponse<T> responsePo = new RestResponse<>(response.a(),
                        toTalreraHeaders(response.b()),
                        response.d(),
                        toTalreraHeaders(response.e()),
                        response.f(),
                        response.i(),
                        response.g(),
                        response.j(), response.h());
                listener.onSucceed(what, responsePo);
            }

        }

        /**
         * Only what, exception and responseCode reach the listener; url, tag and networkMillis are
         * dropped.
         */
        @Override
        public void a(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            if (listener != null)
                listener.onFailed(what, exception, responseCode);
        }

        @Override
        public void b(int what) {
            if (listener != null)
                listener.onFinish();
        }
    }

    /**
     * Download adapter that maps each callback one-to-one and drops the what code. The start
     * headers are converted first.
     */
    public class NoHttpTalreraDownloadListener implements DownloadListener {

        private TalreraDownloadListener listener;

        public NoHttpTalreraDownloadListener(TalreraDownloadListener listener) {
            this.listener = listener;
        }

        @Override
        public void a(int what, Exception exception) {
            listener.onDownloadError(exception);
        }

        @Override
        public void a(int what, boolean isResume, long beforeLength, Headers headers, long allCount) {
            listener.onStart(isResume, beforeLength, toTalreraHeaders(headers), allCount);
        }

        @Override
        public void a(int what, int progress, long fileCount) {
            listener.onProgress(progress, fileCount);
        }

        @Override
        public void a(int what, String filePath) {
            listener.onFinish(filePath);
        }

        @Override
        public void a(int what) {
            listener.onCancel();
        }
    }
}
