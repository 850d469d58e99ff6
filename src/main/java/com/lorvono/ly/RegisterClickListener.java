package com.lorvono.ly;

import android.content.Intent;
import android.view.View;

/** The WeChat picture of the login screen: signs in (and registers) through WeChat. */
class RegisterClickListener implements View.OnClickListener {
	private final LoginActivity activity;

	RegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, LoginwithWxActivity.class));
	}
}
