package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;

import com.qlq.ly.R;

/** Turns the home screen's banner pager on by one page every INTERVAL ms, round and round. */
class HomeSlideHandler extends Handler {
	static final long INTERVAL = 4000;
	private final HomeActivity activity;

	HomeSlideHandler(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int size = activity.bannerImages.size();
		if (activity.isFinishing() || size < 2) {
			return;
		}
		activity.bannerPager.setCurrentItem((activity.bannerPager.getCurrentItem() + 1) % size);
		sendEmptyMessageDelayed(0, INTERVAL);
	}

	/** Marks the dot of the banner shown. */
	static void showDot(HomeActivity activity, int position) {
		if (activity.imageViews == null) {
			return;
		}
		for (int i = 0; i < activity.imageViews.length; i++) {
			activity.imageViews[i].setBackgroundResource(i == position ? R.drawable.circle : R.drawable.dotdefault);
		}
	}
}
