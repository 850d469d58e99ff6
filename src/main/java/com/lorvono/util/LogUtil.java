package com.lorvono.util;

import android.util.Log;

/** The older program's log, under the tag "ly". */
public class LogUtil {
	private static final String TAG = "ly";

	public static void debug(String message) {
		Log.d(TAG, message);
	}

	public static void log(String message) {
		Log.d(TAG, message);
	}

	public static void info(String message) {
		Log.i(TAG, message);
	}

	public static void error(String message) {
		Log.e(TAG, message);
	}
}
