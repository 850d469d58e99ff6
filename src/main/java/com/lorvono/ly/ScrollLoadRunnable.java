package com.lorvono.ly;

/** The picture-and-text list scrolled to its end: up to ten more parts are added. */
class ScrollLoadRunnable implements Runnable {
	private final TuWenActivity activity;

	ScrollLoadRunnable(TuWenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		TuWenActivity.loadMoreItems(activity);
		activity.loadingView.setText("");
	}
}
