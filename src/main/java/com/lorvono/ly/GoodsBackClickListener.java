package com.lorvono.ly;

import android.view.View;

/** The product screen's back button: closes the screen. */
class GoodsBackClickListener implements View.OnClickListener {
	private final GoodsActivity activity;

	GoodsBackClickListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
