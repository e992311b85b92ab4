/*
 * Holds one finished request: the url and request headers, the response code and headers, the raw
 * body bytes, the parsed result, the caller's tag, any exception and the network time in
 * milliseconds. All fields are set once in the constructor.
 */
package com.talrera.lib.http;

/**
 * One finished request: what was sent, what came back and the parsed result.
 */
public class RestResponse<T> implements TalreraResponse<T> {

    private String url;
    private HttpTalreraHeaders requestHeaders;
    private int responseCode;
    private HttpTalreraHeaders headers;
    private byte[] byteArray;
    private T result;
    private Object tag;
    private Exception exception;
    private long networkMillis;

    public RestResponse(String url, HttpTalreraHeaders requestHeaders, int responseCode, HttpTalreraHeaders headers,
                        byte[] byteArray, T result, Object tag, Exception exception, long networkMillis) {
        this.url = url;
        this.requestHeaders = requestHeaders;
        this.responseCode = responseCode;
        this.headers = headers;
        this.byteArray = byteArray;
        this.result = result;
        this.tag = tag;
        this.exception = exception;
        this.networkMillis = networkMillis;
    }

    @Override
    public T getResult() {
        return result;
    }
}
