package com.lorvono.ly;

import android.view.View;

/** The contact screen's title: closes the screen. */
class LianxiClickListener implements View.OnClickListener {
	private final LianxiActivity activity;

	LianxiClickListener(LianxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
