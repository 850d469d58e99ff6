/*
 * Draws a row of thin horizontal bars over the image as a page indicator. The bar whose zero-based
 * index equals ActionUtils.currentPage minus one is drawn in a red shade, and every other bar is
 * drawn white.
 */
package com.lorvono.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorvono.comm.ActionUtils;

public class MyImageView extends android.widget.ImageView {

	/**
	 * Number of bars drawn; it sets both the loop bound and the width division in onDraw.
	 */
	int count = 4;
	/**
	 * Horizontal gap in pixels between neighbouring bars, taken out of the total width before it
	 * is split.
	 */
	int itemSpacing = 10;
	
	public MyImageView(Context context) {
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect re = canvas.getClipBounds();
		re.bottom = re.bottom - 1;
		re.right = re.right - 1;
		
		Paint paint = new Paint();
		paint.setColor(Color.GRAY);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(5);
		
		// Width left after removing count-1 gaps is shared equally, e.g. width 430, count 4,
		// spacing 10 gives (430-30)/4 = 100 px per bar.
		int averageWidth = (int)((getWidth()-(count-1)*itemSpacing)*1.0 /  (count));
		for (int i = 0; i < count; i++) {
			// Bar i starts at i widths plus i gaps, so with the numbers above bar 2 spans x 220 to
			// 320.
			int fromStartX = i * averageWidth;
			int fromStartY = i * itemSpacing;
			
			// currentPage is treated as one-based here, so page 1 lights the first bar.
			if((ActionUtils.currentPage-1) == i)
				paint.setColor(Color.parseColor("#CC3300"));
			else
				paint.setColor(Color.WHITE);
			
				// Each bar is a stroked rectangle between y 5 and 8 at stroke width 5, so it shows
				// as a short filled strip near the top.
				canvas.drawRect(fromStartX + fromStartY, 5, fromStartX + averageWidth + fromStartY, 8, paint);
		}
	}

}
