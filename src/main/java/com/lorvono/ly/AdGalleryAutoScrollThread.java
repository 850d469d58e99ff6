package com.lorvono.ly;

/** The factory sale screen's first load: the first twelve entries (the gallery's and the grid's). */
class AdGalleryAutoScrollThread extends Thread {
	private final FactorySaleActivity activity;

	AdGalleryAutoScrollThread(FactorySaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadProducts(0, 12);
	}
}
