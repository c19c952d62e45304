/*
 * Maps a name to the index letter it files under. A first character that upper-cases to A–Z is
 * returned that way, and a character whose GB2312 encoding is two bytes is looked up in the code
 * blocks. Anything else, including a null or empty name, gives '#'. getFirstLetter wraps the same
 * result as a String.
 */
package com.telnoren.campus.relationship.util;

import java.io.UnsupportedEncodingException;

/**
 * Initial letter of a name, for the A-Z lists: a Latin letter as it is (upper case), a Chinese
 * character by its pinyin initial through its GB2312 code, anything else "#".
 */
public class GetLetter {
    /**
     * GB2312 sorts its first-level characters by pinyin; each bound is where a letter's block
     * starts, paired by index with LETTERS (no syllable starts with I, U or V). The last bound
     * closes the Z block.
     */
    private static final int[] BOUNDS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static GetLetter instance;

    /**
     * Synchronized so that concurrent first calls create only one instance; the class keeps no
     * other state.
     */
    public static synchronized GetLetter getInstance() {
        if (instance == null) {
            instance = new GetLetter();
        }
        return instance;
    }

    /**
     * The initial of the name's first character: 'A' to 'Z', or '#'.
     */
    public char getSpells(String name) {
        if (name == null || name.isEmpty()) {
            return '#';
        }
        char c = Character.toUpperCase(name.charAt(0));
        if (c >= 'A' && c <= 'Z') {
            return c;
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                // Masking with 0xff stops the signed bytes from sign-extending, so the two bytes
                // form one code from 0 to 0xFFFF.
                int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
                for (int i = 0; i < LETTERS.length(); i++) {
                    // BOUNDS has one entry more than LETTERS, so BOUNDS[i + 1] stays in range. A
                    // code below the first bound, or at or above the last, matches no block and
                    // falls through to '#'.
                    if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
                        return LETTERS.charAt(i);
                    }
                }
            }
        } catch (UnsupportedEncodingException ignored) {
        }
        return '#';
    }

    /**
     * The same initial as a String, the key the lists sort by.
     */
    public String getFirstLetter(String name) {
        return String.valueOf(getSpells(name));
    }
}
