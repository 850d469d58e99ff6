package com.lorvono.ly;

import com.lorvono.widget.PullToRefreshView;

/** While the home screen is pulled to refresh or load more, the search box's keyboard goes away. */
class HomeRefreshViewListener implements PullToRefreshView.OnStateChangeListener {
	private final HomeActivity activity;

	HomeRefreshViewListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(PullToRefreshView view, int state) {
		if (activity.inputMethodManager != null) {
			activity.inputMethodManager.hideSoftInputFromWindow(activity.searchEditText.getWindowToken(), 0);
		}
	}
}
