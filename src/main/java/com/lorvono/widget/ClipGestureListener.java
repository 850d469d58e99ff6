package com.lorvono.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Double taps on a ClipZoomImageView: zooms to the middle scale around the tap, or back to the
 * smallest one, in small steps.
 */
public class ClipGestureListener extends GestureDetector.SimpleOnGestureListener {
	private static final float STEP_UP = 1.07f;
	private static final float STEP_DOWN = 0.93f;
	private final ClipZoomImageView view;

	public ClipGestureListener(ClipZoomImageView view) {
		this.view = view;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		if (view.scaling) {
			return true;
		}
		float target = view.getScale() < ClipZoomImageView.midScale ? ClipZoomImageView.midScale : view.minScale;
		view.scaling = true;
		view.postDelayed(new ScaleStep(target, e.getX(), e.getY()), 16);
		return true;
	}

	/** One step of the zoom; it posts the next until the target scale is reached. */
	private class ScaleStep implements Runnable {
		private final float target;
		private final float x;
		private final float y;
		private final float step;

		ScaleStep(float target, float x, float y) {
			this.target = target;
			this.x = x;
			this.y = y;
			this.step = view.getScale() < target ? STEP_UP : STEP_DOWN;
		}

		@Override
		public void run() {
			view.baseMatrix.postScale(step, step, x, y);
			view.checkBorder();
			view.setImageMatrix(view.baseMatrix);
			float scale = view.getScale();
			if ((step > 1 && scale < target) || (step < 1 && scale > target)) {
				view.postDelayed(this, 16);
			} else {
				float last = target / scale;
				view.baseMatrix.postScale(last, last, x, y);
				view.checkBorder();
				view.setImageMatrix(view.baseMatrix);
				view.scaling = false;
			}
		}
	}
}
