package com.lorvono.ly;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * "重新登录" on the network error screen: starts the program again from its start screen
 * (IndexActivity, which signs in or not and opens the main screen) and closes the error screen.
 */
class ReloginSpan extends ClickableSpan {
	private final NetWorkErrorActivity activity;

	ReloginSpan(NetWorkErrorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent(activity, IndexActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
