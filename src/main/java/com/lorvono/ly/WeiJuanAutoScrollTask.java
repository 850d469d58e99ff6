package com.lorvono.ly;

/** Every few seconds turns the banner one page on, unless it is paused. */
class WeiJuanAutoScrollTask implements Runnable {
	private final WeiJuanActivity activity;

	WeiJuanAutoScrollTask(WeiJuanActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.paused || activity.bannerList.isEmpty()) {
			return;
		}
		activity.bannerIndex = (activity.bannerIndex + 1) % activity.bannerList.size();
		activity.bannerHandler.sendEmptyMessage(0);
	}
}
