package com.lorvono.ly;

import android.view.View;

/** The search screen's popularity order: most praised first, and each tap again turns it round. */
class PopularitySortClickListener implements View.OnClickListener {
	private final SearchActivity activity;

	PopularitySortClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.sortType = activity.sortType == 6 ? 4 : 6;
		activity.priceButton.setCompoundDrawables(null, null, activity.priceDrawable, null);
		activity.onRefresh();
	}
}
