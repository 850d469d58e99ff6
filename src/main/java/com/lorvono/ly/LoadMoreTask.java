package com.lorvono.ly;

/** The jobs list scrolled to its end: up to ten more entries are added. */
class LoadMoreTask implements Runnable {
	private final JobActivity activity;

	LoadMoreTask(JobActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JobActivity.loadMoreData(activity);
		activity.footerText.setText("");
	}
}
