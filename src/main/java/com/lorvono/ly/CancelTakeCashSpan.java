package com.lorvono.ly;

import android.text.style.ClickableSpan;
import android.view.View;

/** "取消提现申请" under a pending withdrawal: asks whether to cancel it. */
class CancelTakeCashSpan extends ClickableSpan {
	private final TishiAcitivity activity;

	CancelTakeCashSpan(TishiAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		activity.showCancelDialog();
	}
}
