package com.lorvono.ly;

import android.view.View;

/** The back picture of the sales activity screen. */
class SalesBackListener implements View.OnClickListener {
	private final SalesActivity activity;

	SalesBackListener(SalesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
