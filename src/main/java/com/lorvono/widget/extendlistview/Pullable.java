package com.lorvono.widget.extendlistview;

/** A view in a PullToRefreshLayout: whether it can be pulled down (at its top) or up (at its end). */
public interface Pullable {
	boolean canPullDown();

	boolean canPullUp();
}
