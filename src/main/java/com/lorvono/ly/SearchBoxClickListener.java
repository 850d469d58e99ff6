package com.lorvono.ly;

import android.view.View;

/** The search screen's box: shows the recent searches under it. */
class SearchBoxClickListener implements View.OnClickListener {
	private final SearchActivity activity;

	SearchBoxClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.searchEditText.showDropDown();
	}
}
