// Replacement of the Tina client, written from its callers.
package com.tianpeng.client.tina.callback;

import com.tianpeng.client.tina.TinaException;

/** Result of one request; T is read from the implementing class's type argument. */
public interface TinaSingleCallBack<T> {
    void onSuccess(T response);

    void onFail(TinaException exception);
}
