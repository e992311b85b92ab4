// Stand-in for com.yolanda.nohttp (not served): how a request uses the in-memory reply cache.
package com.yolanda.nohttp.cache;

public enum CacheMode {
    DEFAULT, IF_NONE_CACHE_REQUEST, ONLY_READ_CACHE, REQUEST_FAILED_READ_CACHE
}
