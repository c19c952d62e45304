// Stand-in for the pay-counter SDK's skin loading listener.
package com.telnoren.finance.counter.skinloader.listener;

public interface ILoaderListener {
    void onStart();

    void onSuccess();

    void onFailed();
}
