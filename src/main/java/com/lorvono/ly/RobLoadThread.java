package com.lorvono.ly;

import com.lorvono.util.MyApp;

/** Loads the flash sales (anew each time the list shows); the handler then gets message 0. */
class RobLoadThread extends Thread {
	private final RobsingleActivity activity;

	RobLoadThread(RobsingleActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MyApp.robFlag = 1;
		activity.robItems.clear();
		RobsingleActivity.requestRobList(activity);
		activity.handler.sendEmptyMessage(0);
	}
}
