package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;

/** The main screen's start (message 1, sent once it is up): makes the cart and account badges. */
class MainHandler extends Handler {
	private final MainActivity activity;

	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.initBadges(activity.pendingCount);
		}
	}
}
