package com.lorvono.ly;

import android.view.View;

/** The picture-and-text screen's title bar: closes the screen. */
class TuWenTitleClickListener implements View.OnClickListener {
	private final TuWenActivity activity;

	TuWenTitleClickListener(TuWenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
