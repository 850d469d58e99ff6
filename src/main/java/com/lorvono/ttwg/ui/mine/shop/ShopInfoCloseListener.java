/*
 * Click listener that finishes the shop info activity it holds when its view is clicked.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.view.View;

/**
 * 关闭按钮监听器对象
 */
class ShopInfoCloseListener implements View.OnClickListener {
	final ShopInfoActivity activity;

	ShopInfoCloseListener(ShopInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
