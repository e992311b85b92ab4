package com.talrera.lib.http;

/**
 * Adapter for OnTalreraResponseListener: callers implement onSucceed and onFailed only.
 */
public abstract class CommonResponseListenner<T> implements OnTalreraResponseListener<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
