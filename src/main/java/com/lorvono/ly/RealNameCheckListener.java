package com.lorvono.ly;

import android.widget.CompoundButton;

/**
 * The real-name choice of the order confirmation: checked, the order is made with choice "2" (0 none, 1
 * anonymous, 2 real name), kept for the next confirmation, and the other two are unchecked.
 */
class RealNameCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final ConfirmOrderActivity activity;

	RealNameCheckListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!isChecked) {
			return;
		}
		ConfirmOrderActivity.identityChoice = "2";
		activity.anonymousRadio.setChecked(false);
		activity.noneRadio.setChecked(false);
	}
}
