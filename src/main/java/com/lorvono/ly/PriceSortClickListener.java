package com.lorvono.ly;

import android.view.View;

/** The search screen's price order: lowest first, and each tap again turns it round. */
class PriceSortClickListener implements View.OnClickListener {
	private final SearchActivity activity;

	PriceSortClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.sortType = activity.sortType == 1 ? 2 : 1;
		activity.sortAscending = activity.sortType == 1;
		activity.priceButton.setCompoundDrawables(null, null,
				activity.sortAscending ? activity.sortUpDrawable : activity.sortDownDrawable, null);
		activity.onRefresh();
	}
}
