package com.lorvono.comm;

import android.app.Activity;
import android.widget.Toast;

/** Leaving the app with Back: the first press asks for a second one, a second within 2 s leaves. */
public class ExitUtil {
	private static final long INTERVAL = 2000;
	private static long lastPress;

	public static void exit(Activity activity) {
		long now = System.currentTimeMillis();
		if (now - lastPress < INTERVAL) {
			lastPress = 0;
			Activity root = activity.getParent() != null ? activity.getParent() : activity;
			root.finish();
			activity.finish();
		} else {
			lastPress = now;
			Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
		}
	}
}
