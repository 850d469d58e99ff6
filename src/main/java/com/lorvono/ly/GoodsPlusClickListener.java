package com.lorvono.ly;

import android.view.View;

/** The product screen's plus button: one piece more. */
class GoodsPlusClickListener implements View.OnClickListener {
	private final GoodsActivity activity;

	GoodsPlusClickListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.quantityEdit.setText(String.valueOf(Math.max(activity.count, 1) + 1));
	}
}
