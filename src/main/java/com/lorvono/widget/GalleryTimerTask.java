package com.lorvono.widget;

import java.util.TimerTask;

/** A tick of an AdGallery's timer, handed to the main thread through the gallery's handler. */
public class GalleryTimerTask extends TimerTask {
	private final AdGallery gallery;

	public GalleryTimerTask(AdGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void run() {
		gallery.handler.sendEmptyMessage(0);
	}
}
