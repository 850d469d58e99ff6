package com.lorvono.ly;

import android.view.View;

/** The notice screen's title bar: closes the screen. */
class TishiTitleClickListener implements View.OnClickListener {
	private final TishiAcitivity activity;

	TishiTitleClickListener(TishiAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
