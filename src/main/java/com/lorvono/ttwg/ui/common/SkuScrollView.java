/*
 * ScrollView that, on every touch event reaching its onTouchEvent, asks its ancestors not to
 * intercept the rest of the gesture, so an enclosing scrolling parent leaves the gesture to this
 * view.
 */
package com.lorvono.ttwg.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class SkuScrollView extends ScrollView {

	public SkuScrollView(Context context) {
		super(context);
	}

	public SkuScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SkuScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		requestDisallowInterceptTouchEvent(true); 
        return super.onTouchEvent(ev); 
	}
	
}
