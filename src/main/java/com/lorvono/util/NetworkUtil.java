package com.lorvono.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** Whether the network can be used, and the dates and times the screens stamp records with. */
public class NetworkUtil {
	private static final String DATE = "yyyy-MM-dd";
	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isAvailable(Context context) {
		return isNetworkAvailable(context);
	}

	/** Today, as yyyy-MM-dd. */
	public static String currentDate() {
		return new SimpleDateFormat(DATE).format(new Date());
	}

	public static String getCurrentDate() {
		return currentDate();
	}

	/** Now, as yyyy-MM-dd HH:mm:ss. */
	public static String currentDateTime() {
		return new SimpleDateFormat(DATE_TIME).format(new Date());
	}

	public static String getCurrentDateTime() {
		return currentDateTime();
	}

	public static String getCurrentTime() {
		return currentDateTime();
	}

	/** Now moved by amount of a Calendar field (Calendar.MONTH, -1 is a month ago). */
	public static Date getOffsetDate(int field, int amount) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(field, amount);
		return calendar.getTime();
	}

	public static Date getDateOffset(int field, int amount) {
		return getOffsetDate(field, amount);
	}

	/** The days from the second yyyy-MM-dd date to the first. */
	public static int daysBetween(String later, String earlier) {
		try {
			SimpleDateFormat format = new SimpleDateFormat(DATE);
			long millis = format.parse(later).getTime() - format.parse(earlier).getTime();
			return (int) Math.round(millis / (24 * 60 * 60 * 1000.0));
		} catch (ParseException e) {
			return 0;
		}
	}

	/** The device's id (ANDROID_ID). */
	public static String getDeviceId() {
		return Settings.Secure.getString(MyApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** The time a share link is made, yyyyMMddHHmmss, sent with it as its "d" parameter. */
	public static String getShareParam() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}
