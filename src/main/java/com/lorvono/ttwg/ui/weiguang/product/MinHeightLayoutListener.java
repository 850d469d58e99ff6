/*
 * Enforces a minimum height on the activity's detail layout once, after the first global layout
 * pass, removing itself so it does not run again.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class MinHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final int minHeight;
	final ProductActivity activity;

	MinHeightLayoutListener(ProductActivity activity, int minHeight) {
		this.minHeight = minHeight;
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.detailMoreLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		final int minHeight = this.minHeight;
		if (activity.detailMoreLayout.getHeight() < minHeight) {
			// This only ever grows the layout. The fresh params keep full width and carry no
			// earlier margins or gravity.
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, minHeight);
			activity.detailMoreLayout.setLayoutParams(layoutParams);
		}
	}
}
