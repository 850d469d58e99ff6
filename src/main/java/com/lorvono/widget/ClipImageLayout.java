/*
 * Stacks a ClipZoomImageView under a ClipImageBorderView, both filling the layout, and gives both
 * the same inset so the zoom view's crop square and the drawn frame line up. getClippedBitmap
 * passes through to the zoom view.
 */
package com.lorvono.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class ClipImageLayout extends RelativeLayout {
	public ClipZoomImageView zoomImageView;
	public ClipImageBorderView borderView;
	private int padding = 0;

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.zoomImageView = new ClipZoomImageView(context);
		this.borderView = new ClipImageBorderView(context);

		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		this.addView(this.zoomImageView, lp);
		// Added second so the frame is drawn above the image.
		this.addView(this.borderView, lp);

		this.padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.padding,
				getResources().getDisplayMetrics());

		this.zoomImageView.setHorizontalPadding(this.padding);

		this.borderView.setBorderInset(this.padding);
	}

	public final Bitmap getClippedBitmap() {
		return this.zoomImageView.getClippedBitmap();
	}

}
