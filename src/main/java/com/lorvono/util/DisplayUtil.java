package com.lorvono.util;

import android.content.Context;

/** Sizes on the screen. */
public class DisplayUtil {
	/** The side of a small icon beside a text: 16dp in pixels. */
	public static int getIconSize(Context context) {
		return (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
