/*
 * Holds everything for one request: URL, parameters, headers, body, timeout, cache mode and SSL
 * protocol. TalreraNoHttp copies all of it onto a library request in execute.
 */
package com.talrera.lib.http;

import android.text.TextUtils;

import com.yolanda.nohttp.Logger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class TalreraRequestParams {


    public String url;
    private TalreraCacheMode cacheMode;
    private int timeout;
    private byte[] body;
    protected Map<String, Object> parameters = null;
    private HttpTalreraHeaders headers;
    private String sslProtocol;

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public TalreraRequestParams(String url) {
        super();
        this.url = url;

        // The LinkedHashMap keeps parameters in the order they were first put.
        parameters = new LinkedHashMap<String, Object>();
        headers = new HttpTalreraHeaders();
    }

    public byte[] getBody() {
        return body;
    }
    public String getSslProtocol() {
        return sslProtocol;
    }

    public TalreraCacheMode getCacheMode() {
        return cacheMode;
    }

    public void setBody(String body) {
        // A null or empty string leaves any earlier body unchanged. Otherwise the body holds the
        // string's UTF-8 bytes, e.g. "{}" becomes 2 bytes.
        if (!TextUtils.isEmpty(body)) {
            try {
                this.body = body.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                Logger.a(e);
            }
        }
    }

    public int getTimeout() {
        return timeout;
    }

    public void putHeader(String key, String value) {
        // Replaces any earlier values for the key.
        headers.put(key, value);
    }

    public HttpTalreraHeaders getHeaders() {
        return headers;
    }

    public void putParam(String key, String value) {
        // A null value is stored as an empty string, so the parameter is still sent.
        parameters.put(key, (value == null) ? "" : value);
    }

    public void putFile(String key, File file) {
        // Files share keys with putParam, so whichever call comes later for a key wins.
        parameters.put(key, file);
    }

    public Set<String> getParameterNames() {
        return parameters.keySet();
    }

    public Object getParam(String key) {
        return parameters.get(key);
    }



}
