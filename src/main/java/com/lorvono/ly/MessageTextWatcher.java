package com.lorvono.ly;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the buyer's message of the order being paid as it is typed, for the order. */
class MessageTextWatcher implements TextWatcher {
	private final ContinuePaymentActivity activity;

	MessageTextWatcher(ContinuePaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		ContinuePaymentActivity.buyerMessage = s.toString();
	}
}
