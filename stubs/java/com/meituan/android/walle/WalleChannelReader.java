// Stand-in for Walle's WalleChannelReader: this APK carries no channel, so there is none to read.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /** Always null: no channel is written into the APK. */
    public static String getChannel(Context context) {
        return null;
    }
}
