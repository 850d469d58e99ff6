package com.lorvono.ly;

import android.view.View;

/** The search screen's sales order: best sold first, and each tap again turns it round. */
class SalesSortClickListener implements View.OnClickListener {
	private final SearchActivity activity;

	SalesSortClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.sortType = activity.sortType == 5 ? 3 : 5;
		activity.priceButton.setCompoundDrawables(null, null, activity.priceDrawable, null);
		activity.onRefresh();
	}
}
