package com.lorvono.ly;

import android.widget.CompoundButton;

/**
 * The choice to give no name with the order of the cart: checked, the order is made with
 * choice "0" (1 anonymous, 2 real name), kept for the next order, and the other two are
 * unchecked.
 */
class NoInvoiceCheckedListener implements CompoundButton.OnCheckedChangeListener {
	private final Submitorder_MergeActivity activity;

	NoInvoiceCheckedListener(Submitorder_MergeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!isChecked) {
			return;
		}
		Submitorder_MergeActivity.invoiceMode = "0";
		activity.realNameRadio.setChecked(false);
		activity.anonymousRadio.setChecked(false);
	}
}
