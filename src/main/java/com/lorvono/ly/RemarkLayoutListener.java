package com.lorvono.ly;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The row of the buyer's message to the seller: it puts the cursor in the message box. */
class RemarkLayoutListener implements View.OnClickListener {
	private final ContinuePaymentActivity activity;

	RemarkLayoutListener(ContinuePaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.messageEdit.requestFocus();
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(activity.messageEdit, InputMethodManager.SHOW_IMPLICIT);
	}
}
