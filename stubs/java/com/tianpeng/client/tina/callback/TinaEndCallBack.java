// Replacement of the Tina client, written from its callers.
package com.tianpeng.client.tina.callback;

/** Called on the main thread after onSuccess or onFail. */
public interface TinaEndCallBack {
    void end();
}
