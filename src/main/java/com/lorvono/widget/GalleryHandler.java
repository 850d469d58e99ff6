package com.lorvono.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

/** Turns an AdGallery on by one item each time its timer ticks. */
public class GalleryHandler extends Handler {
	private final AdGallery gallery;

	public GalleryHandler(AdGallery gallery) {
		super(Looper.getMainLooper());
		this.gallery = gallery;
	}

	@Override
	public void handleMessage(Message msg) {
		gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
	}
}
