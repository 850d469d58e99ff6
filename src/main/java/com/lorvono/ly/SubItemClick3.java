package com.lorvono.ly;

import android.view.View;
import android.widget.AdapterView;

/** A sub-category tapped in sub grid 3 of the category popup: its products are searched. */
class SubItemClick3 implements AdapterView.OnItemClickListener {
	private final IndexInfoUI activity;

	SubItemClick3(IndexInfoUI activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onClickItem(view);
	}
}
