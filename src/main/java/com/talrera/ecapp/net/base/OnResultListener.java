package com.talrera.ecapp.net.base;

/**
 * Result of one request sent through BaseApi, delivered on the main thread.
 */
public interface OnResultListener {

    /**
     * @param requestId the id given to sendWithMode, 0 for send
     * @param result    the reply parsed into the class asked for (the raw body for String)
     */
    public void onResultSuccess(int requestId, Object result);

    public void onResultFail(int requestId, String msg);
}
