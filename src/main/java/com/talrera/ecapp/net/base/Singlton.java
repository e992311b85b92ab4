/*
 * Keeps one instance per exact class in a static map and creates it by reflection on first
 * request. The method is synchronized, so two threads can never both create an instance for the
 * same class.
 */
package com.talrera.ecapp.net.base;

import java.util.HashMap;
import java.util.Map;

/**
 * One lazily made instance per class (the class needs a no-arg constructor).
 */
public class Singlton {

    private static final Map<Class<?>, Object> instances = new HashMap<Class<?>, Object>();

    public static synchronized <T> T getInstance(Class<T> clz) {
        Object instance = instances.get(clz);
        if (instance == null) {
            try {
                // Needs an accessible no-arg constructor; any failure, including an exception
                // thrown by the constructor, becomes a RuntimeException that names the class.
                instance = clz.newInstance();
            } catch (Exception e) {
                throw new RuntimeException("cannot create " + clz.getName(), e);
            }
            // Entries are never removed, so every later call returns this same object.
            instances.put(clz, instance);
        }
        return clz.cast(instance);
    }
}
