package com.lorvono.ly;

import android.content.Intent;
import android.view.View;

/**
 * The invoice row of the order being paid opens the invoice choice, with the screen's
 * extras and "type" 3, so the invoice screen can open it again with the invoice picked.
 */
class InvoiceLayoutListener implements View.OnClickListener {
	private final ContinuePaymentActivity activity;

	InvoiceLayoutListener(ContinuePaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, FaPiaoActivity.class);
		intent.putExtras(activity.getIntent().getExtras());
		intent.putExtra("type", "3");
		activity.startActivity(intent);
	}
}
