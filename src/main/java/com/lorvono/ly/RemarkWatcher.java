package com.lorvono.ly;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the buyer's message of the order confirmation as it is typed, for the order. */
class RemarkWatcher implements TextWatcher {
	private final ConfirmOrderActivity activity;

	RemarkWatcher(ConfirmOrderActivity activity) {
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
		ConfirmOrderActivity.remark = s.toString();
		activity.remarkText = s.length() > 0 ? "true" : "false";
	}
}
