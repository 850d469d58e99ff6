package com.lorvono.ly;

import android.view.View;

import com.lorvono.widget.ScrollViewExtend;

/** Shows the back-to-top button once the page is scrolled down a screen, and hides it at the top. */
class WeiJuanScrollListener implements ScrollViewExtend.OnScrollListener {
	private final WeiJuanActivity activity;

	WeiJuanScrollListener(WeiJuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChanged(ScrollViewExtend view, int x, int y, int oldX, int oldY) {
		activity.bannerImage.setVisibility(y > view.getHeight() ? View.VISIBLE : View.GONE);
	}
}
