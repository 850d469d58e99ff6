package com.lorvono.ly;

import com.lorvono.widget.PullToRefreshView;

/** Holds the banner still while the list is pulled or refreshing. */
class WeiJuanPullListener implements PullToRefreshView.OnStateChangeListener {
	private final WeiJuanActivity activity;

	WeiJuanPullListener(WeiJuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(PullToRefreshView view, int state) {
		activity.paused = state != 0 || activity.bannerList.isEmpty();
	}
}
