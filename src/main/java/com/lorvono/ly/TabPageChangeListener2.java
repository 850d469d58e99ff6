package com.lorvono.ly;

import android.support.v4.view.ViewPager;

/** Highlights the tab of the page the account book's pager was swiped to. */
class TabPageChangeListener2 implements ViewPager.OnPageChangeListener {
	private final GerenZhangbuActivity2 activity;

	TabPageChangeListener2(GerenZhangbuActivity2 activity) {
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
