package com.lorvono.ly;

/** The new products screen's first load; its handler then gets 1 (products found) or 0 (none). */
class LoadProductsTask extends Thread {
	private final NewproductsActivity activity;

	LoadProductsTask(NewproductsActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean loaded = NewproductsActivity.loadProducts(activity, activity.pageIndex, activity.pageSize);
		activity.handler.sendEmptyMessage(loaded ? 1 : 0);
	}
}
