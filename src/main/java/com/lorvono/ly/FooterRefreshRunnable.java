package com.lorvono.ly;

/** The home screen pulled up: the next page of the list shown is loaded; the footer goes back. */
class FooterRefreshRunnable implements Runnable {
	private final HomeActivity activity;

	FooterRefreshRunnable(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.currentTab == 2) {
			activity.hotOffset += activity.hotPageSize;
			activity.hotPage++;
			activity.loadProductsWithLog(activity.hotOffset, activity.hotPageSize);
		} else if (activity.currentTab == 1) {
			activity.newOffset += activity.newPageSize;
			activity.newPage++;
			activity.loadProducts(activity.newOffset, activity.newPageSize);
		}
		activity.refreshView.onFooterRefreshComplete();
	}
}
