package com.lorvono.ly;

import android.view.View;

/** A tab title of the rankings: shows its page. */
class TabClickListener implements View.OnClickListener {
	private final ForbesActivity activity;
	private final int index;

	TabClickListener(ForbesActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.selectTab(index);
	}
}
