package com.lorvono.ly;

import android.text.Editable;
import android.text.TextWatcher;

/** Notes whether the account number of the withdrawal screen is filled in. */
class AccountNumberWatcher implements TextWatcher {
	private final TixianShenqingActivity activity;

	AccountNumberWatcher(TixianShenqingActivity activity) {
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
		activity.hasSavedAccount = s.toString().trim().length() > 0;
	}
}
