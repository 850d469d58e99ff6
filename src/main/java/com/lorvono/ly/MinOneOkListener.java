package com.lorvono.ly;

import android.content.DialogInterface;

/** The "确定" of the cart's notice that a quantity can't go below 1: the notice closes. */
class MinOneOkListener implements DialogInterface.OnClickListener {
	private final ShoppingCartActivity2 activity;

	MinOneOkListener(ShoppingCartActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
