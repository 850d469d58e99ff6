package com.lorvono.ly;

import android.content.Intent;
import android.view.View;

/** The product screen's friends row: lists the friends who bought the product (FriendsActivity, named by its class name). */
class GoodsFriendsClickListener implements View.OnClickListener {
	private final GoodsActivity activity;

	GoodsFriendsClickListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent().setClassName(activity, "com.lorvono.ly.FriendsActivity")
				.putExtra("position", activity.positions));
	}
}
