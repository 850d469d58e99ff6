package com.lorvono.ly;

import android.content.Intent;
import android.view.View;

/** The home screen's new goods picture: opens the new products (NewproductsActivity). */
class NewGoodsClickListener implements View.OnClickListener {
	private final HomeActivity activity;

	NewGoodsClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, NewproductsActivity.class));
	}
}
