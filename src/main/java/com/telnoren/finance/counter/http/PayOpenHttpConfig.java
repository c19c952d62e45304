/*
 * Points requests at the open pay service through a host field of its own.
 */
package com.telnoren.finance.counter.http;

/**
 * The counter's open pay service: test, pre or release (ZbjCounter.initSdk picks one).
 */
public class PayOpenHttpConfig extends HttpConfig {
    /**
     * This field hides HttpConfig's host, so HttpConfig's use methods never change it. Only this
     * class's three methods set it, and getHost returns null before any of them runs.
     */
    private static String host;

    public static void useTest() {
        host = "https://test.payopen.example";
    }

    public static void usePre() {
        host = "https://pre.payopen.example";
    }

    public static void useRelease() {
        host = "https://payopen.example";
    }

    @Override
    public String getHost() {
        return host;
    }
}
