package com.lorvono.ly;

import android.view.View;

/** The title bar of the delivery addresses: back to the order, with its address unchanged. */
class DeliverAddressTitleListener implements View.OnClickListener {
	private final DeliverAddressActivity activity;

	DeliverAddressTitleListener(DeliverAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
