/*
 * Paints the frame for image cropping: the view is darkened everywhere except a centred square
 * whose side is the width minus twice borderInset, and that square is outlined in white. onDraw
 * recomputes the square from the current size on every pass.
 */
package com.lorvono.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ClipImageBorderView extends View {
	private int borderInset;
	private int verticalInset;
	private int squareSize;
	private int borderColor = Color.parseColor("#FFFFFF");
	private int borderWidth = 1;
	private Paint paint;

	public ClipImageBorderView(Context context) {
		this(context, null);
	}

	public ClipImageBorderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClipImageBorderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The 1 dp default is converted to pixels once, here.
		this.borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				this.borderWidth, getResources().getDisplayMetrics());

		this.paint = new Paint();
		this.paint.setAntiAlias(true);

	}

	public final void setBorderInset(int borderInset) {
		this.borderInset = borderInset;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		this.squareSize = getWidth() - 2 * this.borderInset;
		// For 480 by 800 px with inset 20, the square side is 440 and verticalInset is (800 - 440)
		// / 2 = 180, so the clear area runs from (20, 180) to (460, 620).
		this.verticalInset = (getHeight() - squareSize) / 2;

		// Dim everything outside the square clip area
		this.paint.setColor(Color.parseColor("#aa000000"));
		this.paint.setStyle(Paint.Style.FILL);

		// Left and right strips span the full height; the top and bottom strips fit between them,
		// so no area is darkened twice.
		canvas.drawRect(0, 0, this.borderInset, getHeight(), this.paint);
		canvas.drawRect(getWidth() - this.borderInset, 0, getWidth(), getHeight(), this.paint);
		canvas.drawRect(this.borderInset, 0, getWidth() - this.borderInset, this.verticalInset,
				this.paint);
		canvas.drawRect(this.borderInset, getHeight() - this.verticalInset,
				getWidth() - this.borderInset, getHeight(), this.paint);

		this.paint.setColor(this.borderColor);
		this.paint.setStrokeWidth(this.borderWidth);
		this.paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(this.borderInset, this.verticalInset, getWidth() - this.borderInset,
				getHeight() - this.verticalInset, this.paint);

	}
}
