package com.lorvono.ly;

import android.view.View;

/** The categories screen's back icon: closes the screen. */
class Iv1ClickListener implements View.OnClickListener {
	private final FenleiActivity activity;

	Iv1ClickListener(FenleiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
