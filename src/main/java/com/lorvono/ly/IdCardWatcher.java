package com.lorvono.ly;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Tells, while the ID card number is typed, that it has 18 characters. */
class IdCardWatcher implements TextWatcher {
	private final TixianShenqingActivity activity;

	IdCardWatcher(TixianShenqingActivity activity) {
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
		if (s.length() == 0 || s.length() == 18) {
			activity.idCardTipView.setVisibility(View.GONE);
		} else {
			activity.idCardTipView.setText("身份证号码为18位");
			activity.idCardTipView.setVisibility(View.VISIBLE);
		}
	}
}
