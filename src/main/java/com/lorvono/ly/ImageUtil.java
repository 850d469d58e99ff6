package com.lorvono.ly;

import android.graphics.Bitmap;

import com.lorvono.util.ImageLoader;

/** Pictures of the account screen. */
class ImageUtil {
	/** Downloads a picture (on the calling thread) scaled to width by height; null when it cannot be had. */
	static Bitmap loadBitmap(String url, int width, int height) {
		Bitmap bitmap = ImageLoader.loadBitmap(url);
		if (bitmap == null || width <= 0 || height <= 0) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
