package com.lorvono.ly;

import android.content.Intent;
import android.view.View;

/** The legal notice link of the registration screen. */
class LinkText9ClickListener implements View.OnClickListener {
	private final NewUserActivity activity;

	LinkText9ClickListener(NewUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, FalvActivity.class));
	}
}
