package com.lorvono.ly;

/**
 * Coming back to the home screen: reloads the first page of the list shown (daily picks, or
 * "guess you like") so changed products show as they are now; the refresh handler swaps it in.
 */
class HomeResumeThread extends Thread {
	private final HomeActivity activity;

	HomeResumeThread(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.currentTab == 2) {
			activity.refreshHandler.obtainMessage(2,
					TtjxLoadRunnable.load(0, Math.max(activity.ttjxProducts.size(), activity.hotPageSize)))
					.sendToTarget();
		} else if (activity.currentTab == 1) {
			activity.refreshHandler.obtainMessage(1,
					CnxhLoadRunnable.load(0, Math.max(activity.cnxhProducts.size(), activity.newPageSize)))
					.sendToTarget();
		}
	}
}
