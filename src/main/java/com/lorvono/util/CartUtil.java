package com.lorvono.util;

/** Brings the commission records behind the cart's and the account's totals up to date. */
public class CartUtil {
	/** Forgets what was loaded before. */
	public static void init() {
		ConfigLoader.getInstance().clear();
	}

	/** Loads the records of the types under name; see ConfigLoader.load. */
	public static void sync(String types, String name, String op) {
		ConfigLoader.getInstance().load(types, name, op);
	}
}
