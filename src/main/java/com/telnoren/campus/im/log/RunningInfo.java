/*
 * Writes each log message as one line to standard output.
 */
package com.telnoren.campus.im.log;

/**
 * 打印
 *
 */
public class RunningInfo {

    public static void out(String msg) {
        System.out.println(msg);
    }
}
