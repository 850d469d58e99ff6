package com.lorvono.ly;

import android.view.View;

/** The title bar of the payment result screen: back, as the back key (once the result is in). */
class SuccessTitleClickListener implements View.OnClickListener {
	private final SuccessActivity activity;

	SuccessTitleClickListener(SuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handleBack();
	}
}
