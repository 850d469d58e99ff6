/*
 * Click listener that calls openMainPage on the shop order activity, whichever view it is attached
 * to.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.view.View;

/**
 * 点击监听器对象
 */
class ShopOrderRefreshListener implements View.OnClickListener {
	final ShopOrderActivity activity;

	ShopOrderRefreshListener(ShopOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openMainPage();
	}
}
