package com.lorvono.ly;

import android.support.v4.view.ViewPager;

/** A page of "my orders" swiped to marks its tab. */
class WodePageListener implements ViewPager.OnPageChangeListener {
	private final WodeDingdanActivity activity;

	WodePageListener(WodeDingdanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
