/*
 * Overrides only the host, so every other setting comes from HttpConfig.
 */
package com.telnoren.finance.counter.http;

/**
 * The counter's content service (one host).
 */
public class CmsHttpConfig extends HttpConfig {

    @Override
    public String getHost() {
        return "https://cms.counter.example";
    }
}
