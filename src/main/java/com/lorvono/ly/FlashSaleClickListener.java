package com.lorvono.ly;

import android.content.Intent;
import android.view.View;

/** The home screen's flash sale picture: opens the flash sales (RobsingleActivity). */
class FlashSaleClickListener implements View.OnClickListener {
	private final HomeActivity activity;

	FlashSaleClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, RobsingleActivity.class));
	}
}
