package com.lorvono.ly;

import android.view.View;

/** A tab label of "my orders" turns to its page. */
class WodeTabClick implements View.OnClickListener {
	private final WodeDingdanActivity activity;
	private final int index;

	WodeTabClick(WodeDingdanActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.selectTab(index);
	}
}
