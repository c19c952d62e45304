package com.telnoren.campus.framework.signature;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class UUIDUtils {

    /**
     * 随机生成UUID
     */
    public static String getUUID(Context ctx) {
        // A new random value on every call, so the result is not stable for a device.
        String serial = UUID.randomUUID().toString();

        if (TextUtils.isEmpty(serial)) {
            String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            String serialNum = Build.SERIAL;
            try {
                // If the encoding throws, serial keeps the value it had before this block.
                UUID uuid = UUID.nameUUIDFromBytes((androidId + serialNum).getBytes("utf8"));
                serial = uuid.toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return serial;
    }
}
