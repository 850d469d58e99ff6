package com.lorvono.ly;

import android.content.SharedPreferences;

import com.lorvono.util.PrefUtils;

/**
 * Logs in again with the account and password the login screen saved, when automatic login is
 * on, so the profile's fields are fresh from the store; the handler then gets message what.
 */
class LoginAutoThread extends Thread {
	private final LoginActivity activity;
	private final int what;

	LoginAutoThread(LoginActivity activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	@Override
	public void run() {
		SharedPreferences prefs = activity.prefs;
		if (!"true".equals(prefs.getString("AUTO_ISCHECK", ""))) {
			return;
		}
		boolean matched = activity.loginWithPassword(
				PrefUtils.decrypt("userNameValue", prefs.getString("USER_NAME", "")),
				PrefUtils.decrypt("passwordValue", prefs.getString("PASSWORD", "")));
		activity.handler.obtainMessage(what, matched ? 1 : 0, 0).sendToTarget();
	}
}
