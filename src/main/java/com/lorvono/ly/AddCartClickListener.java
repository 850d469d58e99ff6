package com.lorvono.ly;

import android.view.View;

/** A tap on the notice that the product went into the cart closes it at once. */
class AddCartClickListener implements View.OnClickListener {
	private final AddCartAcitivity activity;

	AddCartClickListener(AddCartAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
