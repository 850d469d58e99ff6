package com.lorvono.ly;

import android.view.View;

/** A tap on the shaded space around the flash sale product: back to the list. */
class DetailBackListener implements View.OnClickListener {
	private final Robsingle_detailActivity activity;

	DetailBackListener(Robsingle_detailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
