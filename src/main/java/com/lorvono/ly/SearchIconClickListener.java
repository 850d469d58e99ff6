package com.lorvono.ly;

import android.view.View;

/**
 * The search screen's search button: searches the product names for the words typed (kept in the
 * search history), from the first page in the order picked.
 */
class SearchIconClickListener implements View.OnClickListener {
	private final SearchActivity activity;

	SearchIconClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.inputMethodManager.hideSoftInputFromWindow(activity.searchEditText.getWindowToken(), 0);
		activity.keywords = null;
		activity.searchByName = true;
		SearchClickListener.saveSearch(activity.searchEditText.getText().toString().trim());
		activity.onRefresh();
	}
}
