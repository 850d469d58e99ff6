/*
 * Keeps MyWealthActivity's tab selection in step with its ViewPager: each selected page index is
 * stored as currentTab and then passed to selectTab.
 */
package com.lorvono.ttwg.ui.mine.wealth;

import android.support.v4.view.ViewPager;

class WealthPageChangeListener implements ViewPager.OnPageChangeListener {

	final MyWealthActivity activity;

	WealthPageChangeListener(MyWealthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int index) {
		activity.currentTab = index;
		activity.selectTab(activity.currentTab);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
