package com.talrera.lib.http;

import android.content.Context;

import javax.net.ssl.SSLContext;

public class SSLContextUtil {

    /**
     * An SSLContext for the protocol (e.g. "TLS") with the system's keys and trust, or null when
     * the protocol is not available.
     */
    public static SSLContext getSSLContext(Context context, String protocol) {
        try {
            SSLContext sslContext = SSLContext.getInstance(protocol);
            sslContext.init(null, null, null);
            return sslContext;
        } catch (Exception e) {
            return null;
        }
    }
}
