package com.lorvono.ly;

import android.content.Intent;
import android.view.View;

/** The register button of the login screen opens the registration screen. */
class RegButtonClickListener implements View.OnClickListener {
	private final LoginActivity activity;

	RegButtonClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, NewUserActivity.class));
	}
}
