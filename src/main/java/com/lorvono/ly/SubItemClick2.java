package com.lorvono.ly;

import android.view.View;
import android.widget.AdapterView;

/** A sub-category tapped in sub grid 2 of the category popup: its products are searched. */
class SubItemClick2 implements AdapterView.OnItemClickListener {
	private final IndexInfoUI activity;

	SubItemClick2(IndexInfoUI activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onClickItem(view);
	}
}
