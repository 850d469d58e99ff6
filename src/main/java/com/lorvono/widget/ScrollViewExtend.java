package com.lorvono.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView that tells scrollListener where it has scrolled to. */
public class ScrollViewExtend extends ScrollView {
	/** Told of every scroll. */
	public interface OnScrollListener {
		void onScrollChanged(ScrollViewExtend view, int x, int y, int oldX, int oldY);
	}

	public OnScrollListener scrollListener;

	public ScrollViewExtend(Context context) {
		super(context);
	}

	public ScrollViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewExtend(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, x, y, oldX, oldY);
		}
	}
}
