package com.lorvono.ly;

import android.content.Intent;
import android.view.View;

/** Shares the promotion QR code: opens the share choice (DialogActivity). */
class QrcodeButtonClickListener implements View.OnClickListener {
	private final MyqrcodeActivity activity;

	QrcodeButtonClickListener(MyqrcodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, DialogActivity.class));
	}
}
