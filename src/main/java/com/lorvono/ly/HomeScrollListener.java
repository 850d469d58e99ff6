package com.lorvono.ly;

import android.view.View;

import com.lorvono.widget.ScrollViewExtend;

/** Shows the home screen's back-to-top button once the page has scrolled more than half a screen. */
class HomeScrollListener implements ScrollViewExtend.OnScrollListener {
	private final HomeActivity activity;

	HomeScrollListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChanged(ScrollViewExtend view, int x, int y, int oldX, int oldY) {
		if (y > activity.getResources().getDisplayMetrics().heightPixels / 2) {
			activity.stickyTopImage.setVisibility(View.VISIBLE);
		} else {
			activity.stickyTopImage.setVisibility(View.GONE);
		}
	}
}
