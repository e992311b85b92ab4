// Stand-in for com.yolanda.nohttp (not served): a request whose reply is a JSONObject (null if not JSON).
package com.yolanda.nohttp;

import org.json.JSONObject;

public class JsonObjectRequest extends RestRequest<JSONObject> {

    public JsonObjectRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    public String a() {
        return "application/json";
    }

    @Override
    public JSONObject a(String url, Headers responseHeaders, byte[] responseBody) {
        try {
            return new JSONObject(StringRequest.c(url, responseHeaders, responseBody));
        } catch (Exception e) {
            Logger.a(e);
            return null;
        }
    }
}
