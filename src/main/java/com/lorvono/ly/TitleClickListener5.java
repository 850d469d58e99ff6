package com.lorvono.ly;

import android.view.View;

/** Leaves the withdrawal screen, and the notice that led to it. */
class TitleClickListener5 implements View.OnClickListener {
	private final TixianShenqingActivity activity;

	TitleClickListener5(TixianShenqingActivity activity) {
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
