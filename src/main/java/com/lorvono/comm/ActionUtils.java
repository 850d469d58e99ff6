package com.lorvono.comm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Arrays;
import java.util.List;

/**
 * The guide pages shown on first start: the broadcast actions that tell a page it is shown
 * (actionPrefix + the page's name), the page shown now, and the preference key set once the
 * guide has been seen.
 */
public class ActionUtils {
	public static final String actionPrefix = "com.qlq.ly.action.GUIDE_PAGE_";
	/** The names of the four pages, in order. */
	public static final List<String> pageNames = Arrays.asList("1_1", "2_1", "3_1", "4_1");
	/** The page shown now, from 1. */
	public static int currentPage = 1;
	/** Key, in the "userInfo" preferences, of the flag that the guide has been seen. */
	public static final String firstRunKey = "FIRST_RUN";

	public static String getAction(String pageName) {
		return actionPrefix + pageName;
	}

	public static String buildAction(String pageName) {
		return getAction(pageName);
	}

	/** A drawable picture of the app, decoded at its full size. */
	public static Bitmap loadBitmap(Context context, int resourceId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		return BitmapFactory.decodeResource(context.getResources(), resourceId, options);
	}
}
