package com.lorvono.ly;

import android.view.View;

/** The search screen's down arrow: the results by price, highest first. */
class SortDownIconClickListener implements View.OnClickListener {
	private final SearchActivity activity;

	SortDownIconClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.sortType = 2;
		activity.sortAscending = false;
		activity.priceButton.setChecked(true);
		activity.priceButton.setCompoundDrawables(null, null, activity.sortDownDrawable, null);
		activity.onRefresh();
	}
}
