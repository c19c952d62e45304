// Stand-in for the pay-counter SDK's skin loader: the counter screen has one look, so no skin loads.
package com.telnoren.finance.counter.skinloader.load;

import android.content.Context;

import com.telnoren.finance.counter.skinloader.listener.ILoaderListener;

public class SkinManager {
    private static final SkinManager instance = new SkinManager();

    public static SkinManager getInstance() {
        return instance;
    }

    public void init(Context context) {
    }

    public void load() {
    }

    public void load(String path, ILoaderListener listener) {
        listener.onStart();
        listener.onFailed();
    }

    public void restoreDefaultTheme() {
    }
}
