/*
 * Request type for response classes the caller does not handle specially. It turns the body into a
 * string, parses it with Gson into the class given at construction, and lets a caller replace the
 * value b() returns with its own content type.
 */
package com.talrera.lib.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.Logger;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.RestRequest;
import com.yolanda.nohttp.StringRequest;

public class FastJsonRequest<T> extends RestRequest<T> {

    private Class responseClass;

    private String contentType;

    public FastJsonRequest(String url, RequestMethod requestMethod, Class clazz) {
        super(url, requestMethod);
        this.responseClass = clazz;
    }

    // Parses the response body as JSON into responseClass; null if parsing fails
    @Override
    public T a(String url, Headers responseHeaders, byte[] responseBody) {
        String json = StringRequest.c(url, responseHeaders, responseBody);
        Logger.a("http return:" + json);
        // A new Gson instance is built for every response.
        Gson gson = new Gson();
        Object tmp = null;
        try {
            tmp = gson.fromJson(json, responseClass);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The cast is unchecked, so if responseClass does not match T, a ClassCastException
        // appears only where the caller uses the result.
        return (T) tmp;


    }

    @Override
    public String a() {
        return "application/json;q=1";
    }

    @Override
    public String b() {
        // A null or empty contentType falls back to the superclass value.
        if (!TextUtils.isEmpty(contentType)) {
            return contentType;
        } else {
            return super.b();
        }

    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
