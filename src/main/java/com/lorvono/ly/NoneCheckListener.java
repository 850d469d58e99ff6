package com.lorvono.ly;

import android.widget.CompoundButton;

/**
 * The choice to give no name of the order confirmation: checked, the order is made with choice "0" (0 none, 1
 * anonymous, 2 real name), kept for the next confirmation, and the other two are unchecked.
 */
class NoneCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final ConfirmOrderActivity activity;

	NoneCheckListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!isChecked) {
			return;
		}
		ConfirmOrderActivity.identityChoice = "0";
		activity.realNameRadio.setChecked(false);
		activity.anonymousRadio.setChecked(false);
	}
}
