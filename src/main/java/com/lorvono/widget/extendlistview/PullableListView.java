package com.lorvono.widget.extendlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A ListView for a PullToRefreshLayout. */
public class PullableListView extends ListView implements Pullable {
	public PullableListView(Context context) {
		super(context);
	}

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableListView(Context context, AttributeSet attrs, int defStyle) {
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
