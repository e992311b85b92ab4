// Stand-in for com.yolanda.nohttp (not served): request callbacks, called on the main thread.
package com.yolanda.nohttp;

public interface OnResponseListener<T> {

    /** Start. */
    void a(int what);

    /** Success. */
    void a(int what, Response<T> response);

    /** Failure. */
    void a(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);

    /** Finish, after success or failure. */
    void b(int what);
}
