// Stand-in for com.yolanda.nohttp (not served): a request whose reply a subclass parses.
package com.yolanda.nohttp;

import com.yolanda.nohttp.cache.CacheMode;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

public abstract class RestRequest<T> implements Request<T> {

    final String url;
    final RequestMethod method;
    int timeout = 10000;
    CacheMode cacheMode = CacheMode.DEFAULT;
    byte[] body;
    SSLSocketFactory socketFactory;
    final List<String[]> headers = new ArrayList<String[]>();
    final List<Object[]> params = new ArrayList<Object[]>();
    final String boundary = "----NoHttpBoundary" + Long.toHexString(System.nanoTime());
    String contentType;

    public RestRequest(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /** Parses the reply body. */
    public abstract T a(String url, Headers responseHeaders, byte[] responseBody);

    /** Accept header. */
    public String a() {
        return "*/*";
    }

    /** Content type of the body. */
    public String b() {
        if (contentType != null && contentType.length() > 0) {
            return contentType;
        }
        if (hasFiles()) {
            return "multipart/form-data; boundary=" + boundary;
        }
        return "application/x-www-form-urlencoded; charset=utf-8";
    }

    boolean hasFiles() {
        for (Object[] p : params) {
            if (p[1] instanceof FileBinary) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void a(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public void a(CacheMode cacheMode) {
        // The mode is stored, but execute never reads it in this stub, so every request goes to
        // the network. In NoHttp the mode decides whether the reply cache is read or written.
        this.cacheMode = cacheMode;
    }

    @Override
    public void a(byte[] body) {
        this.body = body;
    }

    @Override
    public void a(SSLSocketFactory socketFactory) {
        this.socketFactory = socketFactory;
    }

    @Override
    public void a(String key, FileBinary binary) {
        params.add(new Object[]{key, binary});
    }

    @Override
    public void b(String key, String value) {
        headers.add(new String[]{key, value});
    }

    @Override
    public void c(String key, String value) {
        params.add(new Object[]{key, value});
    }
}
