package com.lorvono.ly;

import android.content.Intent;
import android.view.View;

/** The home screen's promotion text: opens the hot sale (HotSaleActivity). */
class PromoClickListener implements View.OnClickListener {
	private final HomeActivity activity;

	PromoClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, HotSaleActivity.class));
	}
}
