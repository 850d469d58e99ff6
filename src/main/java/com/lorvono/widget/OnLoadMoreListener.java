package com.lorvono.widget;

/**
 * Told that a PullToRefreshView was pulled up far enough to load more. onFooterRefresh and
 * onPullUpLoadMore are the same call; a listener implements one of them.
 */
public interface OnLoadMoreListener {
	default void onFooterRefresh() {
		onPullUpLoadMore();
	}

	default void onPullUpLoadMore() {
		onFooterRefresh();
	}
}
