package com.lorvono.ly;

import android.view.View;

/** The title bar of the invoice choice: back to the order, its invoice unchanged. */
class InvoiceTitleClickListener implements View.OnClickListener {
	private final FaPiaoActivity activity;

	InvoiceTitleClickListener(FaPiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
