/*
 * Prints a message to standard output through one static helper.
 */
package com.telnoren.campus.push.log;

/**
 * 打印
 *
 */
public class RunningInfo {

    public static void out(String msg) {
        System.out.println(msg);
    }
}
