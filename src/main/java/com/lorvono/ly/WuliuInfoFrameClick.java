package com.lorvono.ly;

import android.view.View;

/** The title bar of the carrier's tracking page: back. */
class WuliuInfoFrameClick implements View.OnClickListener {
	private final Wuliu_infoActivity activity;

	WuliuInfoFrameClick(Wuliu_infoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
