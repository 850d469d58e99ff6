package com.lorvono.ly;

import android.view.View;

/** The title bar of the QR code screen goes back. */
class QrcodeTitleClickListener implements View.OnClickListener {
	private final MyqrcodeActivity activity;

	QrcodeTitleClickListener(MyqrcodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
