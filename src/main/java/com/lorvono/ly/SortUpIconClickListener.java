package com.lorvono.ly;

import android.view.View;

/** The search screen's up arrow: the results by price, lowest first. */
class SortUpIconClickListener implements View.OnClickListener {
	private final SearchActivity activity;

	SortUpIconClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.sortType = 1;
		activity.sortAscending = true;
		activity.priceButton.setChecked(true);
		activity.priceButton.setCompoundDrawables(null, null, activity.sortUpDrawable, null);
		activity.onRefresh();
	}
}
