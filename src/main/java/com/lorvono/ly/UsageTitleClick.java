package com.lorvono.ly;

import android.view.View;

/** The title bar of the personal motto goes back. */
class UsageTitleClick implements View.OnClickListener {
	private final UserusageActivity activity;

	UsageTitleClick(UserusageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
