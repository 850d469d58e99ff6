package com.lorvono.ly;

import android.view.View;

/** The product screen's minus button: one piece less, down to 1. */
class GoodsMinusClickListener implements View.OnClickListener {
	private final GoodsActivity activity;

	GoodsMinusClickListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.count > 1) {
			activity.quantityEdit.setText(String.valueOf(activity.count - 1));
		}
	}
}
