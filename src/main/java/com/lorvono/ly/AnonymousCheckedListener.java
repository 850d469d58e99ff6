package com.lorvono.ly;

import android.widget.CompoundButton;

/**
 * The anonymous choice of an order (0 none, 1 anonymous, 2 real name): checked, the order of the cart or the
 * order being paid is made with choice "1", kept for the next order, and the other two
 * choices are unchecked.
 */
class AnonymousCheckedListener implements CompoundButton.OnCheckedChangeListener {
	private final Submitorder_MergeActivity merge;
	private final ContinuePaymentActivity payment;

	AnonymousCheckedListener(Submitorder_MergeActivity activity) {
		this.merge = activity;
		this.payment = null;
	}

	AnonymousCheckedListener(ContinuePaymentActivity activity) {
		this.merge = null;
		this.payment = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!isChecked) {
			return;
		}
		if (merge != null) {
			Submitorder_MergeActivity.invoiceMode = "1";
			merge.realNameRadio.setChecked(false);
			merge.noInvoiceRadio.setChecked(false);
		} else {
			ContinuePaymentActivity.paymentType = "1";
			payment.realNameRadio.setChecked(false);
			payment.defaultPayRadio.setChecked(false);
		}
	}
}
