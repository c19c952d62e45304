/*
 * Wraps one SharedPreferences file per user id, so each user keeps separate counts, contents and
 * switches. Reads fall back to defaults. Writes go through apply, which stores in the background
 * without blocking the caller. The clear methods reset single counters to zero by key.
 */
package com.telnoren.campus.framework.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One user's preferences: unread counts, last contents and notification switches.
 */
public class SPUtils {

    private final SharedPreferences preferences;

    public SPUtils(Context context, String userId) {
        // The user id becomes part of the file name; a null id turns into the text "null", so all
        // such calls share one file.
        preferences = context.getSharedPreferences("lib_campus_framework_sp_" + userId, Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public String getString(String key) {
        // Unlike getInt, a missing key yields null here rather than a default value.
        return preferences.getString(key, null);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void clearNotifyNum() {
        putInt(SpConstant.KEY_NOTIFY_NUM, 0);
    }

    public void clearDynamicNum() {
        putInt(SpConstant.KEY_DYNAMIC_NUM, 0);
    }

    public void clearFriendNum() {
        putInt(SpConstant.KEY_FRIEND_NUM, 0);
    }

    public void clearApplyFriendNum() {
        putInt(SpConstant.KEY_FRIEND_APPLY_NUM, 0);
    }
}
