package com.lorvono.ly;

import android.view.View;

/** The cancel button of the invoice choice: back to the order, its invoice unchanged. */
class InvoiceCancelClickListener implements View.OnClickListener {
	private final FaPiaoActivity activity;

	InvoiceCancelClickListener(FaPiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
