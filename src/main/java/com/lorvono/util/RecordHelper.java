package com.lorvono.util;

/** Records that the signed-in profile has seen a kind of notice (see NoticeUtil). */
public class RecordHelper {
	private static RecordHelper instance;

	public static synchronized RecordHelper getInstance() {
		if (instance == null) {
			instance = new RecordHelper();
		}
		return instance;
	}

	/**
	 * Sets when the kind was last seen: with op "=", to the time given, or to now when that is
	 * empty.
	 */
	public static void update(String kind, String time, String op) {
		if ("=".equals(op)) {
			NoticeUtil.setLastSeen(kind, time == null || time.length() == 0 ? NetworkUtil.currentDateTime() : time);
		}
	}
}
