package com.lorvono.ly;

import android.content.Intent;
import android.view.View;

/** The user agreement link of the registration screen. */
class LinkText8ClickListener implements View.OnClickListener {
	private final NewUserActivity activity;

	LinkText8ClickListener(NewUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, XieyiActivity.class));
	}
}
