package com.lorvono.ly;

import android.view.View;

/** The title bar of the rankings goes back. */
class TitleClickListener3 implements View.OnClickListener {
	private final ForbesActivity activity;

	TitleClickListener3(ForbesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
