/*
 * Finishes the product activity it was built with when the bound view is clicked, acting as a back
 * action.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.view.View;

class ProductBackClickListener implements View.OnClickListener{

	final ProductActivity activity;

	ProductBackClickListener(ProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
