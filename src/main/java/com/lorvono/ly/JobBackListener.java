package com.lorvono.ly;

import android.view.View;

/** The jobs screen's title bar: closes the screen. */
class JobBackListener implements View.OnClickListener {
	private final JobActivity activity;

	JobBackListener(JobActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
