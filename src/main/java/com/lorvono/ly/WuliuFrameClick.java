package com.lorvono.ly;

import android.view.View;

/** The title bar of the shipping screen: back. */
class WuliuFrameClick implements View.OnClickListener {
	private final WuliuActivity activity;

	WuliuFrameClick(WuliuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
