package com.lorvono.widget;

import android.content.Context;

/** Shows a short message (through ToastFactory, so a screen can cancel it). */
public class ToastUtil {
	public static void show(Context context, String message) {
		ToastFactory.getInstance().show(context, message);
	}
}
