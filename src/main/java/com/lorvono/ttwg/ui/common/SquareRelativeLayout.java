/*
 * RelativeLayout whose height is forced to equal its measured width.
 */
package com.lorvono.ttwg.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

	public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareRelativeLayout(Context context) {
		super(context);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		 int width = getDefaultSize(0, widthMeasureSpec);
	     int height = getDefaultSize(0, heightMeasureSpec);
	     setMeasuredDimension(width, height);

	     // The width from the first pass goes to RelativeLayout as an exact size for both
	     // dimensions, so the height spec is ignored. A 360 px width with a 500 px height spec
	     // measures 360 by 360, and super.onMeasure replaces the first setMeasuredDimension.
	     int childWidthSize = getMeasuredWidth();
	     widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
	     super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

}
