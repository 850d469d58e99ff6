package com.lorvono.ly;

import android.view.View;

import com.lorvono.util.MyApp;

/** The title bar of the flash sales: the countdown stops and the list closes. */
class RobClickListener implements View.OnClickListener {
	private final RobsingleActivity activity;

	RobClickListener(RobsingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.adapter != null) {
			activity.adapter.stop();
		}
		MyApp.robFlag = 0;
		activity.finish();
	}
}
