package com.lorvono.ly;

import android.view.View;

/** A tab title of the donation records: shows its page. */
class WoJuanTabClick implements View.OnClickListener {
	private final WoJuanActivity activity;
	private final int index;

	WoJuanTabClick(WoJuanActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.selectTab(index);
	}
}
