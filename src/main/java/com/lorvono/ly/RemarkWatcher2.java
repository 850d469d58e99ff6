package com.lorvono.ly;

import android.text.Editable;
import android.text.TextWatcher;

/** Notes whether the remark of the withdrawal screen is filled in. */
class RemarkWatcher2 implements TextWatcher {
	private final TixianShenqingActivity activity;

	RemarkWatcher2(TixianShenqingActivity activity) {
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
		activity.hasRemark = s.toString().trim().length() > 0;
	}
}
