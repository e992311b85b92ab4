// Stand-in for com.yolanda.nohttp (not served): HTTP header names with their values.
package com.yolanda.nohttp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Headers {

    private final Map<String, List<String>> values = new LinkedHashMap<String, List<String>>();

    void add(String key, String value) {
        List<String> list = values.get(key);
        if (list == null) {
            list = new ArrayList<String>();
            values.put(key, list);
        }
        list.add(value);
    }

    String first(String key) {
        for (Map.Entry<String, List<String>> e : values.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    /** The header names. */
    public Set<String> m() {
        return values.keySet();
    }

    /** The values of one header name, empty when absent. */
    public List<String> b(String key) {
        List<String> list = values.get(key);
        return (list == null) ? new ArrayList<String>() : list;
    }
}
