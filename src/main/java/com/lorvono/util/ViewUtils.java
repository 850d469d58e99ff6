package com.lorvono.util;

import android.view.View;
import android.view.animation.ScaleAnimation;

/** Small effects on views. */
public class ViewUtils {
	/** A short shrink and back of the view that was clicked. */
	public static void clickAnimation(View view) {
		ScaleAnimation animation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(100);
		animation.setRepeatCount(1);
		animation.setRepeatMode(ScaleAnimation.REVERSE);
		view.startAnimation(animation);
	}
}
