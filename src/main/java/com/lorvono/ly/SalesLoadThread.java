package com.lorvono.ly;

/** Loads the sales activity and its products (SalesActivity.loadActivityData); the handler then gets 1. */
class SalesLoadThread extends Thread {
	private final SalesActivity activity;

	SalesLoadThread(SalesActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SalesActivity.loadActivityData(activity);
		activity.salesHandler.sendEmptyMessage(1);
	}
}
