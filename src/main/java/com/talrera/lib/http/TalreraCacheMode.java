package com.talrera.lib.http;

/**
 * Cache modes, matched by name to the library's CacheMode.
 */
public enum TalreraCacheMode {
    DEFAULT, IF_NONE_CACHE_REQUEST, ONLY_READ_CACHE, REQUEST_FAILED_READ_CACHE
}
