// Stand-in for com.yolanda.nohttp (not served): a request whose reply is the body as text.
package com.yolanda.nohttp;

import java.nio.charset.Charset;

public class StringRequest extends RestRequest<String> {

    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    /** Sets the content type of the body. */
    public void a(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public String a(String url, Headers responseHeaders, byte[] responseBody) {
        return c(url, responseHeaders, responseBody);
    }

    /** The body decoded with the charset its Content-Type names, UTF-8 otherwise. */
    public static String c(String url, Headers responseHeaders, byte[] responseBody) {
        if (responseBody == null) {
            return null;
        }
        String charset = "UTF-8";
        String type = (responseHeaders == null) ? null : responseHeaders.first("Content-Type");
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    charset = part.substring(8).replace("\"", "").trim();
                }
            }
        }
        try {
            return new String(responseBody, Charset.forName(charset));
        } catch (Exception e) {
            return new String(responseBody, Charset.forName("UTF-8"));
        }
    }
}
