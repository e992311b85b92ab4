/*
 * Response passed to onSucceed; getResult returns its value of type T.
 */
package com.talrera.lib.http;

public interface TalreraResponse<T> {
    T getResult();
}
