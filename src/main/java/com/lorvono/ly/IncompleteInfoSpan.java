package com.lorvono.ly;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

/** "重新申请" after a withdrawal refused for incomplete bank details: the withdrawal form opens again (TixianShenqingActivity). */
class IncompleteInfoSpan extends ClickableSpan {
	private final TishiAcitivity activity;

	IncompleteInfoSpan(TishiAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		activity.startActivity(new Intent(activity, TixianShenqingActivity.class)
				.putExtra("mainPageInfo", "TixianShenqingActivity"));
	}
}
