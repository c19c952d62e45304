package com.telnoren.campus.framework.signature;

import android.os.SystemClock;
import android.text.TextUtils;

/**
 * 盐
 */

public class Salt {
    private static Salt instance = new Salt();

    private long time;
    private long holdTime;
    private String salt = "";

    public static Salt getInstance() {
        return instance;
    }

    /**
     * True until setTime gets a non-zero time and setSalt gets a non-empty salt.
     */
    public static boolean isNull() {
        return instance.time == 0 || TextUtils.isEmpty(instance.salt);
    }

    /**
     * Advances with the monotonic clock, not wall time. For example, setTime(1000) and then 500 ms
     * elapsed returns 1500.
     */
    public long getTime() {
        return time + SystemClock.elapsedRealtime() - holdTime;
    }

    public void setTime(long time) {
        this.time = time;
        this.holdTime = SystemClock.elapsedRealtime();
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

}
