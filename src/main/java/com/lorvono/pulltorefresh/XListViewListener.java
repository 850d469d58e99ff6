package com.lorvono.pulltorefresh;

/** Told that an XListView was pulled down to refresh, or scrolled to its end to load more. */
public interface XListViewListener {
	void onRefresh();

	void onLoadMore();
}
