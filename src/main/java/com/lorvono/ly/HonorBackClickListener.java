package com.lorvono.ly;

import android.view.View;

/** The honour page's back button: closes the page. */
class HonorBackClickListener implements View.OnClickListener {
	private final HonorActivity activity;

	HonorBackClickListener(HonorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
