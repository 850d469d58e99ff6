package com.lorvono.ly;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

/** "重新申请" after a withdrawal was cancelled: the withdrawal form opens again (TixianShenqingActivity). */
class ReapplySpan extends ClickableSpan {
	private final TishiAcitivity activity;

	ReapplySpan(TishiAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		activity.startActivity(new Intent(activity, TixianShenqingActivity.class)
				.putExtra("mainPageInfo", "TixianShenqingActivity"));
	}
}
