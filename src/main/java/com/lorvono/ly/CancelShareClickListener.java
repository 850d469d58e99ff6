package com.lorvono.ly;

import android.view.View;

/** Closes the share choice. */
class CancelShareClickListener implements View.OnClickListener {
	private final DialogActivity activity;

	CancelShareClickListener(DialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
