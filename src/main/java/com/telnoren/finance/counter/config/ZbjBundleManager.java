/*
 * Keeps a shared name-to-Activity map that grows through addBundles; getBundle returns null for a
 * name that was never added.
 */
package com.telnoren.finance.counter.config;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Bundles ZbjContainer can open.
 */
public class ZbjBundleManager {
    private static final Map<String, Class<? extends Activity>> bundles = new HashMap<>();

    /**
     * putAll lets a later entry replace one of the same name.
     */
    public static void addBundles(Map<String, Class<? extends Activity>> map) {
        bundles.putAll(map);
    }

    public static Class<? extends Activity> getBundle(String name) {
        return bundles.get(name);
    }
}
