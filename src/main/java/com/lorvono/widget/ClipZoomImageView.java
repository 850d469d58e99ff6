/*
 * Lets the user pan and pinch-zoom an image under a fixed square crop area, then export that
 * square as a bitmap. Every change goes into baseMatrix. onGlobalLayout sets the starting scale
 * and centring once the view has a size and a drawable, onScale and the MOVE branch of onTouch
 * post further scales and translations, and checkBorder pulls the image back so it still covers
 * the square. The square is centred and its side is the width minus twice horizontalPadding;
 * verticalPadding is derived from that.
 */
package com.lorvono.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener,
		View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
	private static final String logTag = ClipZoomImageView.class.getSimpleName();

	/**
	 * Static, so the values are shared by all instances and reset by whichever one last ran
	 * onGlobalLayout, to twice and four times its minScale.
	 */
	static float midScale = 2.0f;
	public static float maxScale = 4.0f;
	float minScale = 1.0f;
	private int horizontalPadding;
	private int verticalPadding;
	private boolean needsInit = true;
	private final float[] matrixValues = new float[9];
	private ScaleGestureDetector scaleDetector = null;
	boolean scaling;
	final Matrix baseMatrix = new Matrix();
	private GestureDetector gestureDetector;
	private int lastPointerCount;
	private float lastX;
	private float lastY;
	private boolean isMoving;
	private int touchSlop;

	public ClipZoomImageView(Context context) {
		this(context, null);
	}

	public ClipZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		super.setScaleType(ImageView.ScaleType.MATRIX);
		this.gestureDetector = new GestureDetector(context, new ClipGestureListener(this));

		this.scaleDetector = new ScaleGestureDetector(context, this);
		this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		this.setOnTouchListener(this);
	}

	private RectF getDisplayRect() {
		// Maps the drawable's intrinsic bounds through baseMatrix to get where the image sits in
		// the view; without a drawable the rect stays empty.
		Matrix m = this.baseMatrix;
		RectF r = new RectF();
		Drawable d = getDrawable();
		if (d != null) {
			r.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			m.mapRect(r);
		}
		return r;
	}

	// Keeps the image covering the clip area after a move or scale
	final void checkBorder() {
		RectF r = getDisplayRect();

		float deltaX = 0;
		float deltaY = 0;

		int width = getWidth();
		int height = getHeight();

		// Edges are pulled in only when the image is at least as wide as the crop square, with
		// 0.01 of slack for float rounding; width 480, padding 20 and r.left 30 give deltaX = -10,
		// moving the left edge to 20.
		if (r.width() + 0.01 >= width - this.horizontalPadding * 2) {
			if (r.left > this.horizontalPadding) {
				deltaX = -r.left + this.horizontalPadding;
			}
			if (r.right < width - this.horizontalPadding) {
				deltaX = width - this.horizontalPadding - r.right;
			}
		}

		if (r.height() + 0.01 >= height - this.verticalPadding * 2) {
			if (r.top > this.verticalPadding) {
				deltaY = -r.top + this.verticalPadding;
			}
			if (r.bottom < height - this.verticalPadding) {
				deltaY = height - this.verticalPadding - r.bottom;
			}
		}

		this.baseMatrix.postTranslate(deltaX, deltaY);
	}

	public final float getScale() {
		this.baseMatrix.getValues(this.matrixValues);
		// The x scale stands for the whole scale because every postScale here uses equal x and y
		// factors.
		return this.matrixValues[Matrix.MSCALE_X];
	}

	public final void setHorizontalPadding(int horizontalPadding) {
		this.horizontalPadding = horizontalPadding;
	}

	public final Bitmap getClippedBitmap() {
		Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		draw(canvas);
		// The height passed repeats the width term, so the crop is square; 480 px wide with
		// padding 20 gives 440 by 440 starting at (20, verticalPadding).
		Bitmap clipped = Bitmap.createBitmap(bmp,
				this.horizontalPadding,
				this.verticalPadding,
				getWidth() - 2 * this.horizontalPadding, getWidth() - 2 * this.horizontalPadding);

		if (null != bmp && !bmp.isRecycled()) {
			bmp.recycle();
		}
		return clipped;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Added on attach and removed on detach, so onGlobalLayout runs only while the view is in
		// a window and has a size.
		this.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

	@Override
	public void onGlobalLayout() {
		if (this.needsInit) {
			Drawable d = getDrawable();
			if (d == null) {
				// needsInit stays true, so setup retries on a later layout pass once a drawable is
				// set.
				return;
			}

			// Matches ClipImageBorderView's verticalInset; for 480 by 800 with padding 20 it is
			// (800 - 440) / 2 = 180.
			this.verticalPadding = (getHeight() - (getWidth() - this.horizontalPadding * 2)) / 2;

			int width = getWidth();
			int height = getHeight();

			int dwidth = d.getIntrinsicWidth();
			int dheight = d.getIntrinsicHeight();

			float scale = 1.0f;

			// A narrow, tall image is scaled to the crop width and a short, wide one to the crop
			// height; if both sides are larger, or a side equals its crop side, scale stays 1.0.
			if ((dwidth < getWidth() - this.horizontalPadding * 2)
					&& (dheight > getHeight() - this.verticalPadding * 2)) {
				scale = (1.0f * getWidth() - 2 * this.horizontalPadding) / dwidth;
			}

			if ((dheight < getHeight() - this.verticalPadding * 2)
					&& (dwidth > getWidth() - this.horizontalPadding * 2)) {
				scale = (1.0f * getHeight() - 2 * this.verticalPadding) / dheight;
			}

			if ((dwidth < getWidth() - this.horizontalPadding * 2)
					&& (dheight < getHeight() - this.verticalPadding * 2)) {
				// When both sides are smaller the larger ratio is taken so the image covers the
				// square; 200 by 300 in a 440 square gives max(2.2, 1.47) = 2.2, i.e. 440 by 660.
				scale = Math.max((1.0f * getWidth() - 2 * this.horizontalPadding) / dwidth,
						(1.0f * getHeight() - 2 * this.verticalPadding) / dheight);
			}

			this.minScale = scale;

			ClipZoomImageView.midScale = this.minScale * 2;
			ClipZoomImageView.maxScale = this.minScale * 4;

			// Translating first centres the image, and scaling about the view centre then keeps it
			// centred; the halves use integer division.
			this.baseMatrix.postTranslate((width - dwidth) / 2, (height - dheight) / 2);
			this.baseMatrix.postScale(this.minScale, this.minScale, getWidth() / 2,
					getHeight() / 2);
			this.setImageMatrix(this.baseMatrix);
			this.needsInit = false;
		}
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float currentScale = getScale();

		float deltaScale = detector.getScaleFactor();

		if (getDrawable() != null
				&& ((currentScale < ClipZoomImageView.maxScale && deltaScale > 1.0f) || (currentScale > this.minScale && deltaScale < 1.0f))) {
			if (((deltaScale * currentScale) < this.minScale)) {
				deltaScale = this.minScale / currentScale;
			}

			if ((deltaScale * currentScale) > ClipZoomImageView.maxScale) {
				// Clamps the step so the result lands on the limit; at 3.8 with max 4, a factor of
				// 1.1 becomes 4 / 3.8, about 1.053.
				deltaScale = ClipZoomImageView.maxScale / currentScale;
			}

			this.baseMatrix.postScale(deltaScale, deltaScale, detector.getFocusX(),
					detector.getFocusY());
			checkBorder();
			this.setImageMatrix(this.baseMatrix);
		}

		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// Events the gesture detector consumes skip the scale and pan handling.
		if (this.gestureDetector.onTouchEvent(ev)) {
			return true;
		}

		this.scaleDetector.onTouchEvent(ev);
		final int pointerCount = ev.getPointerCount();
		float x = 0, y = 0;
		// Pans by the centroid of all pointers, so a two-finger pinch can also drag the image.
		for (int i = 0; i < pointerCount; i++) {
			x += ev.getX(i);
			y += ev.getY(i);
		}
		x = x / pointerCount;
		y = y / pointerCount;

		// Adding or lifting a finger moves the centroid, so the reference point is reset and the
		// slop must be passed again before the image moves.
		if (pointerCount != this.lastPointerCount) {
			this.isMoving = false;
			this.lastX = x;
			this.lastY = y;
		}

		this.lastPointerCount = pointerCount;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = x - this.lastX;
			float dy = y - this.lastY;

			if (!this.isMoving) {
				this.isMoving = Math.sqrt(dx * dx + dy * dy) >= this.touchSlop;
				if (!this.isMoving) {
					// The reference point stays where the touch began until the slop is passed.
					break;
				}
			}

			if (this.isMoving && getDrawable() != null) {
				RectF rect = getDisplayRect();
				// An axis is panned only when the image is larger than the crop square along it.
				float newX = rect.width() <= getWidth() - this.horizontalPadding * 2 ? 0 : dx;
				float newY = rect.height() <= getHeight() - this.verticalPadding * 2 ? 0 : dy;
				this.baseMatrix.postTranslate(newX, newY);
				checkBorder();
				this.setImageMatrix(this.baseMatrix);

			}
			this.lastX = x;
			this.lastY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Makes the next event reset the reference point.
			this.lastPointerCount = 0;
			break;
		default:
			break;
		}
		// Always claims the event so the view keeps receiving the rest of the gesture.
		return true;
	}

}
