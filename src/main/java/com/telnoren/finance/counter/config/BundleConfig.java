/*
 * A static map filled once when the class loads; it is mutable and shared, so any caller can add
 * or replace entries.
 */
package com.telnoren.finance.counter.config;

import android.app.Activity;

import com.telnoren.finance.counter.ui.CounterActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The counter's screens by bundle name.
 */
public class BundleConfig {
    public static final Map<String, Class<? extends Activity>> bundleMap = new HashMap<>();

    static {
        bundleMap.put("counter_activity", CounterActivity.class);
    }
}
