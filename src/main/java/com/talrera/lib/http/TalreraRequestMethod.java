package com.talrera.lib.http;

/**
 * Request methods; TalreraNoHttp sends every one other than POST as GET.
 */
public enum TalreraRequestMethod {
    GET, POST
}
