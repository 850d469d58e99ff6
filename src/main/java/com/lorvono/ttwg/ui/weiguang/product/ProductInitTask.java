/*
 * Sets up the product screen in a fixed order. The detail tab pager and its adapter come first,
 * with tab 0 selected and highlighted. Then come the cart badge, the picture pager and windows,
 * the product request and the SKU window.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import com.lorvono.ttwg.core.social.CartBadgeManager;
import com.lorvono.ttwg.ui.common.TabPagerAdapter;

class ProductInitTask implements Runnable{

	final ProductActivity activity;

	ProductInitTask(ProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Keeping size − 1 pages offscreen holds every tab page alive; for 3 pages that is 2.
		activity.detailMorePager.setOffscreenPageLimit(activity.detailPages.size() - 1);
		activity.detailFragmentManager = activity.getSupportFragmentManager();
		activity.detailPagerAdapter = new TabPagerAdapter(activity.detailFragmentManager, activity.detailPages);
		activity.detailMorePager.setAdapter(activity.detailPagerAdapter);
		activity.detailMorePager.setCurrentItem(0);
		activity.highlightTab(0);
		CartBadgeManager.getInstance().registerBadge(activity.cartAmountView);
		activity.setupPictureViewPager();
		activity.createPictureWindow();
		activity.createPictureWindowB();
		activity.loadProduct();
		activity.createSkuWindow();
	}
}
