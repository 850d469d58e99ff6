package com.lorvono.ly;

import android.view.View;

/** The product list row of the order of the cart: shows or hides the list of products. */
class DetailClickListener implements View.OnClickListener {
	private final Submitorder_MergeActivity activity;

	DetailClickListener(Submitorder_MergeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.itemListView.setVisibility(
				activity.itemListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
