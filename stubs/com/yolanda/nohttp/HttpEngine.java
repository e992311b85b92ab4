// Stand-in for com.yolanda.nohttp (not served): sends requests with HttpURLConnection and posts to the main thread.
package com.yolanda.nohttp;

import android.os.Handler;
import android.os.Looper;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class HttpEngine {

    /** Status, headers and body of one reply. */
    static final class Reply {
        int code;
        Headers headers;
        byte[] body;
    }

    public static ExecutorService newExecutor(final String name) {
        return Executors.newFixedThreadPool(3, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name);
                t.setDaemon(true);
                return t;
            }
        });
    }

    public static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The url with the string params appended as a query. */
    static String withQuery(String url, List<Object[]> params) {
        String query = formOf(params);
        if (query.length() == 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    static String formOf(List<Object[]> params) {
        StringBuilder sb = new StringBuilder();
        for (Object[] p : params) {
            if (p[1] instanceof FileBinary) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode((String) p[0])).append('=').append(encode((String) p[1]));
        }
        return sb.toString();
    }

    public static HttpURLConnection open(String url, String method, int timeout, SSLSocketFactory socketFactory)
            throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        conn.setUseCaches(false);
        if (socketFactory != null && conn instanceof HttpsURLConnection) {
            ((HttpsURLConnection) conn).setSSLSocketFactory(socketFactory);
        }
        return conn;
    }

    public static Headers headersOf(HttpURLConnection conn) {
        Headers headers = new Headers();
        for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
            if (e.getKey() == null) {
                continue;
            }
            for (String v : e.getValue()) {
                headers.add(e.getKey(), v);
            }
        }
        return headers;
    }

    static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try {
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }

    /**
     * Sends the request: GET with the params as a query; POST as multipart when a param is a file,
     * as the raw body when one is set (params then go in the query), else as a form.
     */
    static Reply execute(RestRequest<?> r, Headers sent) throws IOException {
        boolean post = r.method == RequestMethod.POST;
        boolean multipart = post && r.hasFiles();
        boolean raw = post && !multipart && r.body != null;
        String url = (!post || raw) ? withQuery(r.url, r.params) : r.url;

        HttpURLConnection conn = open(url, r.method.name(), r.timeout, r.socketFactory);
        try {
            conn.setRequestProperty("Accept", r.a());
            sent.add("Accept", r.a());
            for (String[] h : r.headers) {
                if (h[1] != null) {
                    conn.addRequestProperty(h[0], h[1]);
                    sent.add(h[0], h[1]);
                }
            }
            if (post) {
                String contentType = multipart ? "multipart/form-data; boundary=" + r.boundary : r.b();
                conn.setRequestProperty("Content-Type", contentType);
                sent.add("Content-Type", contentType);
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                try {
                    if (multipart) {
                        writeMultipart(new DataOutputStream(out), r);
                    } else if (raw) {
                        out.write(r.body);
                    } else {
                        out.write(formOf(r.params).getBytes("UTF-8"));
                    }
                } finally {
                    out.close();
                }
            }
            Reply reply = new Reply();
            reply.code = conn.getResponseCode();
            reply.headers = headersOf(conn);
            reply.body = readAll(reply.code >= 400 ? conn.getErrorStream() : conn.getInputStream());
            return reply;
        } finally {
            conn.disconnect();
        }
    }

    private static void writeMultipart(DataOutputStream out, RestRequest<?> r) throws IOException {
        for (Object[] p : r.params) {
            out.writeBytes("--" + r.boundary + "\r\n");
            String name = ((String) p[0]).replace("\"", "%22");
            if (p[1] instanceof FileBinary) {
                FileBinary f = (FileBinary) p[1];
                String fileName = f.file.getName().replace("\"", "%22");
                out.write(("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName
                        + "\"\r\n").getBytes("UTF-8"));
                out.writeBytes("Content-Type: " + f.contentType() + "\r\n\r\n");
                Files.copy(f.file.toPath(), out);
            } else {
                out.write(("Content-Disposition: form-data; name=\"" + name + "\"\r\n").getBytes("UTF-8"));
                out.writeBytes("Content-Type: text/plain; charset=utf-8\r\n\r\n");
                out.write(((String) p[1]).getBytes("UTF-8"));
            }
            out.writeBytes("\r\n");
        }
        out.writeBytes("--" + r.boundary + "--\r\n");
        out.flush();
    }
}
