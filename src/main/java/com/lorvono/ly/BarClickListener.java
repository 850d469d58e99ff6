package com.lorvono.ly;

import android.content.Intent;
import android.view.View;

/** The home screen's title bar icon: opens the category popup (IndexInfoUI). */
class BarClickListener implements View.OnClickListener {
	private final HomeActivity activity;

	BarClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, IndexInfoUI.class));
	}
}
