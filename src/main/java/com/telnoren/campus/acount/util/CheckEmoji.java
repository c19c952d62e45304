/*
 * Judges one UTF-16 char at a time, so a supplementary-plane character shows up as two surrogate
 * halves that each return true.
 */
package com.telnoren.campus.acount.util;

/**
 * Tells an emoji character: any char outside the plain text ranges (surrogate halves included).
 */
public class CheckEmoji {

    /**
     * Example: 'A' (0x41) falls in 0x20–0xD7FF and gives false; 0xD83D falls in the surrogate gap
     * and gives true; 0x1 gives true.
     */
    public static boolean isEmojiCharacter(char c) {
        return !(c == 0x9 || c == 0xA || c == 0xD
                || (c >= 0x20 && c <= 0xD7FF)
                || (c >= 0xE000 && c <= 0xFFFD));
    }
}
