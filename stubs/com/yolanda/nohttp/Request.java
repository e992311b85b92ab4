// Stand-in for com.yolanda.nohttp (not served): what a request to be queued lets callers set.
package com.yolanda.nohttp;

import com.yolanda.nohttp.cache.CacheMode;

import javax.net.ssl.SSLSocketFactory;

public interface Request<T> {

    /** Connect and read timeout in ms (0 = none). */
    void a(int timeout);

    void a(CacheMode cacheMode);

    /** Raw request body. */
    void a(byte[] body);

    void a(SSLSocketFactory socketFactory);

    /** Adds a file param (sent as multipart). */
    void a(String key, FileBinary binary);

    /** Adds a header value. */
    void b(String key, String value);

    /** Adds a param value. */
    void c(String key, String value);
}
