/*
 * Click listener that finishes the shop order activity it holds when its view is tapped.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.view.View;

class ShopOrderCloseListener implements View.OnClickListener {
	final ShopOrderActivity activity;

	ShopOrderCloseListener(ShopOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
