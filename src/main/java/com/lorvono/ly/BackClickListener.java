package com.lorvono.ly;

import android.view.View;

/** Leaves the withdrawal screen, and the notice that led to it. */
class BackClickListener implements View.OnClickListener {
	private final TixianShenqingActivity activity;

	BackClickListener(TixianShenqingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (TishiAcitivity.instance != null) {
			TishiAcitivity.instance.finish();
		}
		activity.finish();
	}
}
