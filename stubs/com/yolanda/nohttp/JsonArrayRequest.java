// Stand-in for com.yolanda.nohttp (not served): a request whose reply is a JSONArray (null if not JSON).
package com.yolanda.nohttp;

import org.json.JSONArray;

public class JsonArrayRequest extends RestRequest<JSONArray> {

    public JsonArrayRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    public String a() {
        return "application/json";
    }

    @Override
    public JSONArray a(String url, Headers responseHeaders, byte[] responseBody) {
        try {
            return new JSONArray(StringRequest.c(url, responseHeaders, responseBody));
        } catch (Exception e) {
            Logger.a(e);
            return null;
        }
    }
}
