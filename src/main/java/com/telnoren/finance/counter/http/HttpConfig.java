/*
 * Supplies TinaConfig settings for the order service. The host is held in one static field, set by
 * whichever use method ran last, and request bodies are typed as JSON.
 */
package com.telnoren.finance.counter.http;

import com.tianpeng.client.tina.TinaConfig;
import com.tianpeng.client.tina.TinaConvert;
import com.tianpeng.client.tina.TinaFilter;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * The counter's order service, per server environment (ZbjCounter.initSdk picks one).
 */
public class HttpConfig implements TinaConfig {
    /**
     * Static, so all instances and callers share it; getHost returns null until one of the use
     * methods has run.
     */
    private static String host;

    public static void useDev() {
        host = "https://dev.counter.example";
    }

    public static void useTest() {
        host = "https://test.counter.example";
    }

    public static void useTest2() {
        host = "https://t2.counter.example";
    }

    public static void useTest4() {
        host = "https://t4.counter.example";
    }

    public static void useMainTest() {
        host = "https://maintest.counter.example";
    }

    public static void usePre() {
        host = "https://pre.counter.example";
    }

    public static void useRelease() {
        host = "https://counter.example";
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public TinaConvert getRequestConvert() {
        return null;
    }

    @Override
    public OkHttpClient getOkhttpClient() {
        return null;
    }

    @Override
    public TinaFilter getTinaFilter() {
        return null;
    }

    @Override
    public MediaType getMediaType() {
        // The body media type is JSON in UTF-8, parsed anew on each call.
        return MediaType.parse("application/json; charset=UTF-8");
    }
}
