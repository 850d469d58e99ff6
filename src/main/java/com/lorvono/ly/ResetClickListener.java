package com.lorvono.ly;

import android.view.View;

/** Clears what the login screen shows and forgets the saved account and password. */
class ResetClickListener implements View.OnClickListener {
	private final LoginActivity activity;

	ResetClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.accountInput.setText("");
		activity.passwordInput.setText("");
		activity.rememberBox.setChecked(false);
		activity.prefs.edit().putString("ISCHECK", "false").putString("AUTO_ISCHECK", "false")
				.putString("USER_NAME", "").putString("PASSWORD", "").commit();
	}
}
