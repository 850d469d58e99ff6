package com.lorvono.ly;

import android.view.View;

/** The title bar of the commission screen goes back. */
class CommissionBackListener implements View.OnClickListener {
	private final CommissionAcitivity acitivity;

	CommissionBackListener(CommissionAcitivity acitivity) {
		this.acitivity = acitivity;
	}

	@Override
	public void onClick(View v) {
		acitivity.finish();
	}
}
