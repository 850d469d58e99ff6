package com.lorvono.ly;

import android.content.Intent;
import android.view.View;

/** "More" tells about the donation programme (WeiJuanXiangQingActivity). */
class WeiJuanMoreClick implements View.OnClickListener {
	private final WeiJuanActivity activity;

	WeiJuanMoreClick(WeiJuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, WeiJuanXiangQingActivity.class));
	}
}
