package com.lorvono.ly;

import android.view.View;

/** The title bar of the donation records goes back. */
class WoJuanFrameClick implements View.OnClickListener {
	private final WoJuanActivity activity;

	WoJuanFrameClick(WoJuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
