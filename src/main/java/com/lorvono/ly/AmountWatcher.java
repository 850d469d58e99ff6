package com.lorvono.ly;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorvono.util.PriceUtil;

/** Shows the fee, the amount paid out and the balance left as the amount is typed. */
class AmountWatcher implements TextWatcher {
	private final TixianShenqingActivity activity;

	AmountWatcher(TixianShenqingActivity activity) {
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
		activity.hasAmount = PriceUtil.parseAmount(s.toString()) > 0;
		activity.activityHelper.showAmounts();
	}
}
