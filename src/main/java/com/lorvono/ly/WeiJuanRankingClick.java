package com.lorvono.ly;

import android.content.Intent;
import android.view.View;

/** The ranking button opens the rankings (ForbesActivity). */
class WeiJuanRankingClick implements View.OnClickListener {
	private final WeiJuanActivity activity;

	WeiJuanRankingClick(WeiJuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ForbesActivity.class));
	}
}
