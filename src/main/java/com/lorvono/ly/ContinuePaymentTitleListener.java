package com.lorvono.ly;

import android.view.View;

/**
 * The title bar of the order being paid: back, as the back key, forgets the message and the name
 * choice kept for the next order, and closes the screen.
 */
class ContinuePaymentTitleListener implements View.OnClickListener {
	private final ContinuePaymentActivity activity;

	ContinuePaymentTitleListener(ContinuePaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ContinuePaymentActivity.buyerMessage = "";
		ContinuePaymentActivity.paymentType = "0";
		activity.finish();
	}
}
