package com.lorvono.ly;

import android.view.View;

import com.lorvono.util.PriceUtil;

/**
 * The named logistics option of the order confirmation (offered when the product has it): it
 * costs 10 a piece, added to the amount to pay while it is checked.
 */
class LogisticsClickListener implements View.OnClickListener {
	private final ConfirmOrderActivity activity;

	LogisticsClickListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	static float fee(ConfirmOrderActivity activity) {
		return PriceUtil.multiply(10, PriceUtil.toFloat(activity.quantityView.getText().toString()));
	}

	@Override
	public void onClick(View v) {
		if (activity.logisticsCheckBox.isChecked()) {
			activity.isOptionSelected = 1;
			activity.payAmount = PriceUtil.add(activity.payAmount, fee(activity));
		} else {
			activity.isOptionSelected = 0;
			activity.payAmount = PriceUtil.subtract(activity.payAmount, fee(activity));
		}
		activity.totalView.setText("¥" + activity.payAmount);
	}
}
