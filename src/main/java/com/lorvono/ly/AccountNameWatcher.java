package com.lorvono.ly;

import android.text.Editable;
import android.text.TextWatcher;

/** Notes whether the account name of the withdrawal screen is filled in. */
class AccountNameWatcher implements TextWatcher {
	private final TixianShenqingActivity activity;

	AccountNameWatcher(TixianShenqingActivity activity) {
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
		activity.hasSavedName = s.toString().trim().length() > 0;
	}
}
