/*
 * One compiled pattern is shared by the static check.
 */
package com.telnoren.campus.acount.util;

import java.util.regex.Pattern;

/**
 * Checks a mainland mobile number: 11 digits starting with 1 and a second digit from 3 to 9.
 */
public class CheckPhoneNumber {
    /**
     * The anchors make the whole string match: "13" followed by nine digits passes, while twelve
     * digits or a second digit of 2 fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean checkPhoneNumber(String phone) {
        // null gives false instead of reaching the matcher.
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
