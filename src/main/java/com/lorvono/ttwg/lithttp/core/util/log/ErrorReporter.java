package com.lorvono.ttwg.lithttp.core.util.log;

import android.util.Log;

/**
 * Writes an error report to the log under the given tag.
 */
public class ErrorReporter {

    public static void report(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void report(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
