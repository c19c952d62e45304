/*
 * Stateless helpers for the status bar, the soft keyboard, money formatting, hashing and keyword
 * highlighting; each method works alone and keeps nothing between calls.
 */
package com.telnoren.campus.framework.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Small screen and text helpers shared by the app's parts.
 */
public class CommonUtils {

    /** Dark status bar icons on a light bar (Android 6 and later). */
    public static void setStatusBarFontDark(Activity activity, boolean dark) {
        // The light-status-bar flag only exists from API 23, so on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit is set or cleared; any other system UI flags already
            // on the decor view are kept.
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to hide from, so the call is skipped.
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboard(Activity activity, View view) {
        // Focus comes first because showSoftInput acts only on the view that currently has focus.
        view.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** An amount as money with two decimals; text that is no number stays as it is. */
    public static String transformMoney(String money) {
        try {
            // Rounds half up, so "3.145" gives "3.15" and "7" gives "7.00"; toPlainString keeps
            // large amounts out of exponent form.
            return new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            // Catching RuntimeException covers both text like "abc" and a null amount, and each is
            // returned unchanged.
            return money;
        }
    }

    public static boolean sunday(String dest, String pattern) {
        return SearchTextUtils.sunday(dest, pattern);
    }

    public static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(Charset.forName("UTF-8")))) {
                // Masking with 0xff keeps negative bytes positive, so each byte prints as exactly
                // two hex digits, 40 in all for SHA-1.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /** The text with each occurrence of the keyword in the given colour. */
    public static CharSequence matcherSearchTitle(@ColorInt int color, String text, String keyword) {
        SpannableString spannable = new SpannableString(text);
        // Without this check, an empty keyword would match at the same index on every pass, and
        // the loop would never end.
        if (!TextUtils.isEmpty(keyword)) {
            // The search resumes after each match, so matches never overlap: the keyword "aa" in
            // "aaa" colours only the first two characters.
            for (int at = text.indexOf(keyword); at >= 0; at = text.indexOf(keyword, at + keyword.length())) {
                spannable.setSpan(new ForegroundColorSpan(color), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
