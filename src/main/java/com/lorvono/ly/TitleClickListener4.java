package com.lorvono.ly;

import android.app.Activity;
import android.view.View;

/** A screen's title bar (the category popup, the ledger): closes the screen. */
class TitleClickListener4 implements View.OnClickListener {
	private final Activity activity;

	TitleClickListener4(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
