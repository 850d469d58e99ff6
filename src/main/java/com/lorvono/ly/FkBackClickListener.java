package com.lorvono.ly;

import android.view.View;

/** The title bar of the payment confirmation goes back. */
class FkBackClickListener implements View.OnClickListener {
	private final WeiJuan_fkActivity activity;

	FkBackClickListener(WeiJuan_fkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
