package com.lorvono.ly;

import android.view.View;

/** The title bar of "my orders": back. */
class WodeFrameClick implements View.OnClickListener {
	private final WodeDingdanActivity activity;

	WodeFrameClick(WodeDingdanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
