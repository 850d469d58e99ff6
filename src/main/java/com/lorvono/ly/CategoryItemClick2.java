package com.lorvono.ly;

import android.view.View;
import android.widget.AdapterView;

/** A first-level category tapped in grid 2 of the category popup. */
class CategoryItemClick2 implements AdapterView.OnItemClickListener {
	private final IndexInfoUI activity;

	CategoryItemClick2(IndexInfoUI activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onCategoryClick(view, 2);
	}
}
