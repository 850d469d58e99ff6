package com.lorvono.ly;

import android.app.Activity;
import android.view.View;

/** The info dialog's cancel: the dialog closes with RESULT_CANCELED. */
class InfoCancelListener implements View.OnClickListener {
	private final InfoUI activity;

	InfoCancelListener(InfoUI activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
