package com.lorvono.widget;

import android.content.Context;
import android.widget.Toast;

/** Shows one toast at a time: a new one replaces the last, and cancel() takes it away. */
public class ToastFactory {
	private static ToastFactory instance;
	private Toast toast;

	public static synchronized ToastFactory getInstance() {
		if (instance == null) {
			instance = new ToastFactory();
		}
		return instance;
	}

	public void show(Context context, String message) {
		cancel();
		toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
		toast.show();
	}

	public void cancel() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}
}
