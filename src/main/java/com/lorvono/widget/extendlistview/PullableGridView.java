package com.lorvono.widget.extendlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A GridView for a PullToRefreshLayout. */
public class PullableGridView extends GridView implements Pullable {
	public PullableGridView(Context context) {
		super(context);
	}

	public PullableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableGridView(Context context, AttributeSet attrs, int defStyle) {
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
