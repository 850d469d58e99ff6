/*
 * Finishes the cart activity on click, which closes the screen.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.view.View;

class ShopCartBackListener implements View.OnClickListener {
	final ShopCartActivity activity;

	ShopCartBackListener(ShopCartActivity shopcartactivity) {
		activity = shopcartactivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
