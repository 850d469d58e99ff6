package com.lorvono.ly;

import android.text.Editable;
import android.text.TextWatcher;

/** Donations are in whole yuan: leading zeros of the amount typed are dropped. */
class AmountTextWatcher implements TextWatcher {
	private final WeiJuan_ItemActivity activity;

	AmountTextWatcher(WeiJuan_ItemActivity activity) {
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
		while (s.length() > 0 && s.charAt(0) == '0') {
			s.delete(0, 1);
		}
	}
}
