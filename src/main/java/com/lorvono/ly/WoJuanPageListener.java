package com.lorvono.ly;

import android.support.v4.view.ViewPager;

/** Highlights the tab of the page the donation records were swiped to. */
class WoJuanPageListener implements ViewPager.OnPageChangeListener {
	private final WoJuanActivity activity;

	WoJuanPageListener(WoJuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
