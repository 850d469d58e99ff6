package com.lorvono.ly;

import android.view.View;

/**
 * The named logistics (SF Express) of the order being paid: checked, its cost (worked out when
 * the order loaded) is added to the amount to pay.
 */
class ShunfengCheckListener implements View.OnClickListener {
	private final ContinuePaymentActivity activity;

	ShunfengCheckListener(ContinuePaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.postageCheck.isChecked()) {
			activity.checkedFlag = "true";
			activity.surcharge = activity.postageTotal;
		} else {
			activity.checkedFlag = "false";
			activity.surcharge = 0;
		}
		activity.totalButton.setText("合计：¥" + ContinuePaymentHandler.total(activity));
	}
}
