package com.lorvono.util;

/** Tells a second click that comes too soon after the first (within half a second) from a new one. */
public class ClickGuard {
	private static final long INTERVAL = 500;
	private static long lastClick;

	public static synchronized boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		boolean fast = now - lastClick >= 0 && now - lastClick < INTERVAL;
		lastClick = now;
		return fast;
	}

	public static boolean isFastClick() {
		return isFastDoubleClick();
	}
}
