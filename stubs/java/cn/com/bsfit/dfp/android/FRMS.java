// Stand-in for the bsfit FRMS device-fingerprint client: makes a local device id, calls no server.
package cn.com.bsfit.dfp.android;

import android.content.Context;

import java.util.UUID;

public final class FRMS {

    private static final FRMS INSTANCE = new FRMS();

    private String deviceId;

    private FRMS() {
    }

    public static FRMS getInstance() {
        return INSTANCE;
    }

    /** Kept only: the fingerprint server is not called. */
    public void setURL(String url) {
    }

    public void setFailPolicy(int retries, int policy) {
    }

    /** Makes the id once per process. */
    public synchronized void startup(Context context) {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
        }
    }

    /** The id made by startup, or null before it. */
    public synchronized String get() {
        return deviceId;
    }
}
