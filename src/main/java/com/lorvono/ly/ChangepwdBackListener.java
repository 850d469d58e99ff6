package com.lorvono.ly;

import android.view.View;

/** The title bar of the password screen goes back. */
class ChangepwdBackListener implements View.OnClickListener {
	private final ChangepwdActivity activity;

	ChangepwdBackListener(ChangepwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
