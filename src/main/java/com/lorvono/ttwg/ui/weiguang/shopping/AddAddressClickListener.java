/*
 * Forwards a click to the activity's saveAddress method, so tapping the bound view saves the
 * entered address.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.view.View;

class AddAddressClickListener implements View.OnClickListener {
	final AddAddressActivity activity;

	AddAddressClickListener(AddAddressActivity addaddressactivity) {
		activity = addaddressactivity;
	}

	@Override
	public void onClick(View view) {
		activity.saveAddress();
	}
}
