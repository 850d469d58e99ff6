package com.lorvono.util;

/** Marks the shopping group's lists as refreshed: what was new in them has been seen. */
public class RefreshHelper {
	private static String time;

	/** Takes the time of the refresh. */
	public static void prepare() {
		time = NetworkUtil.currentDateTime();
	}

	/** Records it as when the group was last seen. */
	public static void apply() {
		RecordHelper.update("vips", time, "=");
	}
}
