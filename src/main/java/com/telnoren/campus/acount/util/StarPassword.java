/*
 * Returns a masking view over the source instead of a copy. Its length follows the source as the
 * user types, and every position reads as '*'.
 */
package com.telnoren.campus.acount.util;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows each character of a password as '*'.
 */
public class StarPassword extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(final CharSequence source, View view) {
        return new CharSequence() {
            @Override
            public int length() {
                return source.length();
            }

            @Override
            public char charAt(int index) {
                return '*';
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                // Builds end - start zero chars and turns them into stars: subSequence(2, 5) gives
                // "***".
                return new String(new char[end - start]).replace('\0', '*');
            }

            @Override
            public String toString() {
                // The whole masked text, so toString never gives out the source characters.
                return subSequence(0, length()).toString();
            }
        };
    }
}
