// Replacement of the Tina client, written from its callers.
package com.tianpeng.client.tina.callback;

/** Called on the calling thread before the request is sent. */
public interface TinaStartCallBack {
    void start();
}
