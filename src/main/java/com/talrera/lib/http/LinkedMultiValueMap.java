/*
 * Maps each key to a list of values, in key insertion order. add2 appends a value and put replaces
 * all values for the key.
 */
package com.talrera.lib.http;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LinkedMultiValueMap<K, V> implements MultiValueMap<K, V> {


    protected Map<K, List<V>> values = new LinkedHashMap<K, List<V>>();


    /**
     * Null keys are ignored, but null values are stored. The first value for a key creates its
     * list.
     */
    public void add2(K k, V v) {
        if (k != null) {
            if (!values.containsKey(k)) {
                values.put(k, new ArrayList<V>(2));
            }

            values.get(k).add(v);
        }
    }

    public void put(K k, V v) {
        // Removing first drops every earlier value, so the key ends up with exactly one.
        values.remove(k);
        add2(k, v);
    }

    @Override
    public Set<K> keys() {
        return values.keySet();
    }

    @Override
    public List<V> getValues(K key) {
        // Returns the stored list itself, or null for an unknown key.
        return values.get(key);
    }
}
