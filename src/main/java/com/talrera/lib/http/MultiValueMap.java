/*
 * Read-only view of a map in which one key can hold several values.
 */
package com.talrera.lib.http;

import java.util.List;
import java.util.Set;

public interface MultiValueMap<K, V> {


    Set<K> keys();

    List<V> getValues(K key);
}
