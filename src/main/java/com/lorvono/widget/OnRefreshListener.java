package com.lorvono.widget;

/**
 * Told that a PullToRefreshView was pulled down far enough to refresh. onHeaderRefresh and
 * onPullDownRefresh are the same call; a listener implements one of them.
 */
public interface OnRefreshListener {
	default void onHeaderRefresh() {
		onPullDownRefresh();
	}

	default void onPullDownRefresh() {
		onHeaderRefresh();
	}
}
