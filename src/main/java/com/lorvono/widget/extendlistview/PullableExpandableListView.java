package com.lorvono.widget.extendlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/** A ExpandableListView for a PullToRefreshLayout. */
public class PullableExpandableListView extends ExpandableListView implements Pullable {
	public PullableExpandableListView(Context context) {
		super(context);
	}

	public PullableExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean canPullDown() {
		return !canScrollVertically(-1);
	}

	@Override
	public boolean canPullUp() {
		return !canScrollVertically(1);
	}
}
