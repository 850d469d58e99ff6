package com.lorvono.widget.extendlistview;

/**
 * Told that a PullToRefreshLayout was pulled down to refresh or up to load more. onRefresh and
 * refreshList are the same call, as are onLoadMore and loadNextPage; a listener implements one
 * of each pair.
 */
public interface OnRefreshListener {
	default void onRefresh() {
		refreshList();
	}

	default void refreshList() {
		onRefresh();
	}

	default void onLoadMore() {
		loadNextPage();
	}

	default void loadNextPage() {
		onLoadMore();
	}
}
