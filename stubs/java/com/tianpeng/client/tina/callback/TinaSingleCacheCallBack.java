// Replacement of the Tina client, written from its callers.
package com.tianpeng.client.tina.callback;

/** Callback with a cache hook; onCache is never called (no cache). */
public interface TinaSingleCacheCallBack<T> extends TinaSingleCallBack<T> {
    void onCache(T response);
}
