package com.lorvono.ly;

import android.view.View;

/** The search screen's default order (newest first): the results load again from the first page. */
class DefaultSortClickListener implements View.OnClickListener {
	private final SearchActivity activity;

	DefaultSortClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.sortType = 0;
		activity.priceButton.setCompoundDrawables(null, null, activity.priceDrawable, null);
		activity.onRefresh();
	}
}
