/*
 * A WebView that reports every touch as unhandled, so touches go on to its parent views instead of
 * being consumed by the page view.
 */
package com.lorvono.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebview extends WebView {

	public MyWebview(Context context) {
		super(context);
	}

	public MyWebview(Context context, AttributeSet attrs, int defStyle,
                     boolean privateBrowsing) {
		super(context, attrs, defStyle, privateBrowsing);
	}

	public MyWebview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false without calling super skips WebView's own touch handling, such as
		// scrolling and taps on links.
		return false;
	}
}
