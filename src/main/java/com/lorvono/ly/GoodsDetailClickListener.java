package com.lorvono.ly;

import android.content.Intent;
import android.view.View;

/** The product screen's detail row: opens the product's picture-and-text page (TuWenActivity). */
class GoodsDetailClickListener implements View.OnClickListener {
	private final GoodsActivity activity;

	GoodsDetailClickListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, TuWenActivity.class).putExtra("productid", activity.positions));
	}
}
