/*
 * Multi-value map with String header names and String header values.
 */
package com.talrera.lib.http;

public interface TalreraHeaders extends MultiValueMap<String,String> {
}
