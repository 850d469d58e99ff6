package com.lorvono.ly;

import android.view.View;

/** The title bar of the share income goes back. */
class ShareBackClickListener implements View.OnClickListener {
	private final ShareAcitivity activity;

	ShareBackClickListener(ShareAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
