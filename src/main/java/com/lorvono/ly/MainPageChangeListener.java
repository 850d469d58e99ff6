package com.lorvono.ly;

import android.support.v4.view.ViewPager;

/** A guide page turned to: the arrow follows it and the page is told to play its animation. */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	private final IndexMainActivity activity;

	MainPageChangeListener(IndexMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		IndexMainActivity.selectPage(activity, position);
		activity.sendPageBroadcast(position);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
