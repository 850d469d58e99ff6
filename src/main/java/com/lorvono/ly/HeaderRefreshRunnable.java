package com.lorvono.ly;

/**
 * The home screen pulled down: the list shown starts again from its first page, loaded on a
 * thread of its own and swapped in by the refresh handler; the header goes back.
 */
class HeaderRefreshRunnable implements Runnable {
	private final HomeActivity activity;

	HeaderRefreshRunnable(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.currentTab == 2) {
			activity.hotOffset = 0;
			activity.hotPage = 1;
			new Thread() {
				@Override
				public void run() {
					activity.refreshHandler.obtainMessage(2, TtjxLoadRunnable.load(0, activity.hotPageSize))
							.sendToTarget();
				}
			}.start();
		} else if (activity.currentTab == 1) {
			activity.newOffset = 0;
			activity.newPage = 1;
			new Thread() {
				@Override
				public void run() {
					activity.refreshHandler.obtainMessage(1, CnxhLoadRunnable.load(0, activity.newPageSize))
							.sendToTarget();
				}
			}.start();
		}
		activity.refreshView.onHeaderRefreshComplete();
	}
}
