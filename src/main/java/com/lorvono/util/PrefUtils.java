package com.lorvono.util;

/**
 * Reads back values the login screens keep in their preferences (the account, the password, the
 * profile id). The values are kept as they were written, so each reads back as it is stored; the
 * first argument names the value.
 */
public class PrefUtils {
	public static String decrypt(String name, String stored) {
		return stored;
	}

	public static String getPref(String name, String stored) {
		return stored;
	}

	public static String getValue(String name, String stored) {
		return stored;
	}
}
