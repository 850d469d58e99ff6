package com.lorvono.ly;

import android.widget.CompoundButton;

/**
 * The choice to give no name with the order being paid: checked, the order is paid with choice
 * "0" (1 anonymous, 2 real name), kept for the next order, and the other two are unchecked.
 */
class DefaultPayCheckedListener implements CompoundButton.OnCheckedChangeListener {
	private final ContinuePaymentActivity activity;

	DefaultPayCheckedListener(ContinuePaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!isChecked) {
			return;
		}
		ContinuePaymentActivity.paymentType = "0";
		activity.realNameRadio.setChecked(false);
		activity.anonymousRadio.setChecked(false);
	}
}
