/*
 * Prints a tag, an underscore and the message to standard output, but only while the constant
 * ENABLED is true. Because it is false, neither method prints anything.
 */
package com.lorvono.ttwg.base.util;

/**
 * 日志输出
 */
public class Logger {

    private static final String TAG = "LogUtils";
    private static final boolean ENABLED = false;

    /** 普通的日志输出 */
    public static void log(String log) {
        if (ENABLED) {
            System.out.println(TAG + "_" + log);
        }
    }

    /**
     * 简单的带tag的日志输出
     */
    public static void logWithTag(String tag, String log) {
        if (ENABLED) {
            System.out.println(tag + "_" + log);
        }
    }
}
