package com.lorvono.ly;

import android.view.View;

/** The title bar of the account book goes back. */
class GrzbTitleClickListener implements View.OnClickListener {
	private final GerenZhangbuActivity activity;

	GrzbTitleClickListener(GerenZhangbuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
