// Stand-in for com.yolanda.nohttp (not served): one finished request.
package com.yolanda.nohttp;

public class Response<T> {

    private final String url;
    private final Headers requestHeaders;
    private final int responseCode;
    private final Headers headers;
    private final byte[] body;
    private final T result;
    private final Object tag;
    private final Exception exception;
    private final long networkMillis;

    Response(String url, Headers requestHeaders, int responseCode, Headers headers, byte[] body, T result,
             Object tag, Exception exception, long networkMillis) {
        this.url = url;
        this.requestHeaders = requestHeaders;
        this.responseCode = responseCode;
        this.headers = headers;
        this.body = body;
        this.result = result;
        this.tag = tag;
        this.exception = exception;
        this.networkMillis = networkMillis;
    }

    /** URL. */
    public String a() {
        return url;
    }

    /** Headers sent. */
    public Headers b() {
        return requestHeaders;
    }

    /** HTTP status code. */
    public int d() {
        return responseCode;
    }

    /** Headers received. */
    public Headers e() {
        return headers;
    }

    /** Raw body. */
    public byte[] f() {
        return body;
    }

    /** Tag. */
    public Object g() {
        return tag;
    }

    /** Time on the network in ms. */
    public long h() {
        return networkMillis;
    }

    /** Parsed result. */
    public T i() {
        return result;
    }

    /** Exception, if any. */
    public Exception j() {
        return exception;
    }
}
