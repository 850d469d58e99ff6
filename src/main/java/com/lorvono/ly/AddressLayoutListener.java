package com.lorvono.ly;

import android.content.Intent;
import android.view.View;

/**
 * The address row of the order being paid opens the delivery addresses, with the screen's
 * extras and "type" 3, so the address screen can open it again with the address picked.
 */
class AddressLayoutListener implements View.OnClickListener {
	private final ContinuePaymentActivity activity;

	AddressLayoutListener(ContinuePaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, DeliverAddressActivity.class);
		intent.putExtras(activity.getIntent().getExtras());
		intent.putExtra("type", "3");
		activity.startActivity(intent);
	}
}
