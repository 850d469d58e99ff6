package com.lorvono.ly;

import android.content.DialogInterface;

/** The "确定" of the cart's notice that a quantity is above the stock: the notice closes. */
class OkClickListener implements DialogInterface.OnClickListener {
	private final ShoppingCartActivity2 activity;

	OkClickListener(ShoppingCartActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
