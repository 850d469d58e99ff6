package com.lorvono.ly;

import android.view.View;

/** The advice screen's title bar: closes the screen. */
class AdviceBackListener implements View.OnClickListener {
	private final AdviceActivity activity;

	AdviceBackListener(AdviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
