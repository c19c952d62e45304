package com.telnoren.campus.framework.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘弹出/隐藏等工具类
 *
 */

public class KeyBoardUtils {

    /**
     * 打开键盘
     *
     * @param mEditText
     * @param mContext
     */
    public static void openKeybord(View mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput works only on a focused view attached to a window. toggleSoftInput follows
        // as a second attempt to show the keyboard.
        imm.showSoftInput(mEditText, InputMethodManager.RESULT_SHOWN);
        imm.toggleSoftInput(InputMethodManager.RESULT_SHOWN,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 关闭键盘
     *
     * @param mEditText
     * @param mContext
     */
    public static void closeKeybord(View mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // A view not attached to a window has a null token, and then no keyboard is hidden.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
