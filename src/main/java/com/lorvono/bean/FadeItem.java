package com.lorvono.bean;

import android.graphics.Bitmap;

/**
 * A picture that ImageView2 fades in over its image: it shows delay ms after startTime, becomes
 * opaque over fadeTime ms, and goes after lifetime ms (-1: stays).
 */
public class FadeItem {
	public long delay;
	public long fadeTime;
	public long lifetime;
	public Bitmap bitmap;
	public long startTime;
	/** The alpha grows in steps of this size. */
	public int alphaStep = 10;

	public FadeItem(long delay, long fadeTime, long lifetime, Bitmap bitmap) {
		this.delay = delay;
		this.fadeTime = fadeTime;
		this.lifetime = lifetime;
		this.bitmap = bitmap;
		this.startTime = System.currentTimeMillis();
	}

	/** The alpha (0 to 255) for now. */
	public int getAlpha() {
		long shown = System.currentTimeMillis() - startTime - delay;
		if (fadeTime <= 0 || shown >= fadeTime) {
			return 255;
		}
		if (shown <= 0) {
			return 0;
		}
		int alpha = (int) (255 * shown / fadeTime);
		int step = alphaStep > 0 ? alphaStep : 1;
		return alpha - alpha % step;
	}
}
