package com.lorvono.ly;

import android.view.View;
import android.widget.AdapterView;

/** A sub-category tapped in sub grid 1 of the category popup: its products are searched. */
class SubItemClick1 implements AdapterView.OnItemClickListener {
	private final IndexInfoUI activity;

	SubItemClick1(IndexInfoUI activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onClickItem(view);
	}
}
