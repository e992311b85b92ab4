// Stand-in for com.yolanda.nohttp (not served): HTTP methods.
package com.yolanda.nohttp;

public enum RequestMethod {
    GET, POST
}
