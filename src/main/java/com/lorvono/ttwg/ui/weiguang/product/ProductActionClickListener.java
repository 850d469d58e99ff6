/*
 * Starts sharing the product on the activity it was built with whenever the bound view is clicked.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.view.View;

class ProductActionClickListener implements View.OnClickListener {

	final ProductActivity activity;

	ProductActionClickListener(ProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareProduct();
	}
}
