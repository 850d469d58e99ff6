package com.lorvono.ly;

import android.view.View;

/** The categories screen's search box: shows the recent searches under it. */
class SearchInputClickListener implements View.OnClickListener {
	private final FenleiActivity activity;

	SearchInputClickListener(FenleiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.searchInput.showDropDown();
	}
}
