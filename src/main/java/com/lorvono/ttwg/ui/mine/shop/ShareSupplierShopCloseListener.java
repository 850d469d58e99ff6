/*
 * Click listener that finishes the supplier shop sharing activity it holds, closing that screen
 * when the bound view is clicked.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.view.View;

/**
 * 关闭按钮监听器
 */
class ShareSupplierShopCloseListener implements View.OnClickListener {
	final ShareSupplierShopActivity activity;

	ShareSupplierShopCloseListener(ShareSupplierShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
