package com.lorvono.ly;

import android.content.Intent;
import android.view.View;

/** The home screen's category icon: opens the categories (FenleiActivity). */
class CategoryClickListener implements View.OnClickListener {
	private final HomeActivity activity;

	CategoryClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, FenleiActivity.class));
	}
}
