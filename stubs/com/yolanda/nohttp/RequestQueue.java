// Stand-in for com.yolanda.nohttp (not served): runs requests on background threads, answers on the main thread.
package com.yolanda.nohttp;

import com.yolanda.nohttp.cache.CacheMode;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public class RequestQueue {

    /** Replies kept for requests that use a cache mode, by method and URL. */
    private static final Map<String, HttpEngine.Reply> cache = new ConcurrentHashMap<String, HttpEngine.Reply>();

    private final ExecutorService executor = HttpEngine.newExecutor("NoHttp-request");

    /** Adds a request: onStart, then onSucceed or onFailed, then onFinish, on the main thread. */
    public <T> void a(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        final RestRequest<T> r = (RestRequest<T>) request;
        HttpEngine.onMain(new Runnable() {
            @Override
            public void run() {
                listener.a(what);
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                Headers sent = new Headers();
                HttpEngine.Reply reply = null;
                Exception error = null;
                T result = null;
                try {
                    reply = send(r, sent);
                    if (reply.code >= 400) {
                        error = new IOException("HTTP " + reply.code);
                    } else {
                        result = r.a(r.url, reply.headers, reply.body);
                    }
                } catch (Exception e) {
                    Logger.a(e);
                    error = e;
                }
                final long millis = System.currentTimeMillis() - start;
                final int code = (reply == null) ? -1 : reply.code;
                final Exception exception = error;
                final Response<T> response = (error != null) ? null
                        : new Response<T>(r.url, sent, code, reply.headers, reply.body, result, null, null, millis);
                HttpEngine.onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (exception != null) {
                            // The tag is always null here, whereas the library passes the tag that
                            // was set on the request.
                            listener.a(what, r.url, null, exception, code, millis);
                        } else {
                            listener.a(what, response);
                        }
                        listener.b(what);
                    }
                });
            }
        });
    }

    private static HttpEngine.Reply send(RestRequest<?> r, Headers sent) throws IOException {
        String key = r.method + " " + HttpEngine.withQuery(r.url, r.params);
        HttpEngine.Reply cached = cache.get(key);
        switch (r.cacheMode) {
            case ONLY_READ_CACHE:
                if (cached == null) {
                    throw new IOException("no cache for " + key);
                }
                return cached;
            case IF_NONE_CACHE_REQUEST:
                if (cached != null) {
                    return cached;
                }
                break;
            default:
                break;
        }
        try {
            HttpEngine.Reply reply = HttpEngine.execute(r, sent);
            if (r.cacheMode != CacheMode.DEFAULT && reply.code < 400) {
                // Replies are kept only in a static in-memory map, so they are lost when the
                // process ends. The library keeps its cache on disk.
                cache.put(key, reply);
            }
            if (reply.code >= 400 && r.cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && cached != null) {
                return cached;
            }
            return reply;
        } catch (IOException e) {
            if (r.cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && cached != null) {
                return cached;
            }
            throw e;
        }
    }
}
