/*
 * A ViewPager that logs and swallows an IllegalArgumentException or ArrayIndexOutOfBoundsException
 * thrown while it decides whether to intercept a touch.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {
	private static final String TAG = "HackyViewPager";

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean returnValue = false;
		try {
			returnValue = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			Log.e(TAG, "hacky viewpager error1");
		} catch (ArrayIndexOutOfBoundsException e) {
			Log.e(TAG, "hacky viewpager error2");
		}
		// After either exception this returns false, so the pager does not take over the gesture
		// and the child keeps receiving it.
		return returnValue;
	}
}
