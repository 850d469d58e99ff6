/*
 * Reacts to a detail tab being selected. The page at that position is asked to load lazily, then
 * the position becomes the activity's current tab, which is highlighted.
 */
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
			case ProductActivity.TAB_GRAPHIC_DETAIL:
				activity.currentTab = ProductActivity.TAB_GRAPHIC_DETAIL;
				break;
			case ProductActivity.TAB_PARAMETER:
				activity.currentTab = ProductActivity.TAB_PARAMETER;
				break;
			case ProductActivity.TAB_COMMENT:
				activity.currentTab = ProductActivity.TAB_COMMENT;
				break;
			// Any position outside the three known tabs falls back to the graphic detail tab.
			default:
				activity.currentTab = ProductActivity.TAB_GRAPHIC_DETAIL;
				break;
		}
		activity.highlightTab(activity.currentTab);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
