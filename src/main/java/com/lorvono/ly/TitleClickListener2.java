package com.lorvono.ly;

import android.view.View;

/**
 * The title bar of the order confirmation: back, as the back key, forgets the remark and the
 * name choice kept for the next confirmation, and closes the screen.
 */
class TitleClickListener2 implements View.OnClickListener {
	private final ConfirmOrderActivity activity;

	TitleClickListener2(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ConfirmOrderActivity.remark = "";
		ConfirmOrderActivity.identityChoice = "0";
		activity.finish();
	}
}
