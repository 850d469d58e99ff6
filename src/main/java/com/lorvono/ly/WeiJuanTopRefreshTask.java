package com.lorvono.ly;

/** Pulled down: loads the first page of projects again. */
class WeiJuanTopRefreshTask implements Runnable {
	private final WeiJuanActivity activity;

	WeiJuanTopRefreshTask(WeiJuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.page = 1;
		activity.loadOffset = 0;
		activity.loadProducts(0, activity.pageSize);
	}
}
