package com.lorvono.ly;

import android.widget.CompoundButton;

/**
 * The anonymous choice of the order confirmation: checked, the order is made with choice "1" (0 none, 1
 * anonymous, 2 real name), kept for the next confirmation, and the other two are unchecked.
 */
class AnonymousCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final ConfirmOrderActivity activity;

	AnonymousCheckListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!isChecked) {
			return;
		}
		ConfirmOrderActivity.identityChoice = "1";
		activity.realNameRadio.setChecked(false);
		activity.noneRadio.setChecked(false);
	}
}
