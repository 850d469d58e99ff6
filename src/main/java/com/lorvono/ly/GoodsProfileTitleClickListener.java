package com.lorvono.ly;

import android.view.View;

/** The sales detail screen's title bar: closes the screen. */
class GoodsProfileTitleClickListener implements View.OnClickListener {
	private final GoodsProfileAcitivity activity;

	GoodsProfileTitleClickListener(GoodsProfileAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
