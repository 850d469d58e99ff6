package com.lorvono.ly;

import android.content.Intent;
import android.view.View;

/** The product screen's friends row: lists the friends who bought the product (FriendsActivity). */
class GoodsFriendsClickListener implements View.OnClickListener {
	private final GoodsActivity activity;

	GoodsFriendsClickListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, FriendsActivity.class)
				.putExtra("position", activity.positions));
	}
}
