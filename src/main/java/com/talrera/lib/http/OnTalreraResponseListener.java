/*
 * Callbacks for one request. onSucceed and onFailed carry the what code the request was queued
 * with.
 */
package com.talrera.lib.http;

public interface OnTalreraResponseListener<T> {
    public void onStart();

    public void onSucceed(int what, TalreraResponse<T> response);

    /**
     * @param exception 请求报错
     */
    public void onFailed(int what, Exception exception, int responseCode);

    public void onFinish();
}
