/*
 * Sizes the product detail pager once, after the first global layout pass. It unregisters itself,
 * then sets the pager height to the given container height minus 160dp. For example, 1920px at a
 * density of 3 leaves 1920 − 480 = 1440px.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.lorvono.ttwg.base.util.DensityUtil;

class ContentHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ProductActivity activity;
	final int containerHeight;

	ContentHeightLayoutListener(ProductActivity activity, int containerHeight) {
		this.activity = activity;
		this.containerHeight = containerHeight;
	}

	@Override
	public void onGlobalLayout() {
		activity.detailMorePager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.detailMorePager.getLayoutParams();
		params.height = containerHeight - DensityUtil.dpToPx(activity, 160f);
		activity.detailMorePager.setLayoutParams(params);
	}
}
