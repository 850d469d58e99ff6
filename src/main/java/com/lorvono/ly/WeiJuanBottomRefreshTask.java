package com.lorvono.ly;

/** Pulled up: loads the next page of projects. */
class WeiJuanBottomRefreshTask implements Runnable {
	private final WeiJuanActivity activity;

	WeiJuanBottomRefreshTask(WeiJuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.page++;
		activity.loadOffset = activity.hotList.size();
		activity.loadProducts(activity.loadOffset, activity.pageSize);
	}
}
