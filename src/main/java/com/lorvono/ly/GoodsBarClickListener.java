package com.lorvono.ly;

import android.content.Intent;
import android.view.View;

/** The product screen's share icon: shares the product to WeChat (GoodsDialogActivity). */
class GoodsBarClickListener implements View.OnClickListener {
	private final GoodsActivity activity;

	GoodsBarClickListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, GoodsDialogActivity.class).putExtra("productname", activity.goodsName)
				.putExtra("productid", activity.positions));
	}
}
