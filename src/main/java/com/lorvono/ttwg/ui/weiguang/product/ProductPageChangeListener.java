package com.lorvono.ttwg.ui.weiguang.product;

import android.support.v4.view.ViewPager;


class ProductPageChangeListener implements ViewPager.OnPageChangeListener{

	final ProductActivity activity;

	ProductPageChangeListener(ProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		activity.detailPages.get(position).lazyLoad();
		switch (position) {
			case 0:
				activity.currentTab = 0;
				break;
			case 1:
				activity.currentTab = 1;
				break;
			case 2:
				activity.currentTab = 2;
				break;
			default:
				activity.currentTab = 0;
				break;
		}
		activity.highlightTab(activity.currentTab);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
