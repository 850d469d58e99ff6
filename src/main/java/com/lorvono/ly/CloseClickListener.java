package com.lorvono.ly;

import android.view.View;

/** The title bar of the donation programme's page goes back. */
class CloseClickListener implements View.OnClickListener {
	private final WeiJuanXiangQingActivity activity;

	CloseClickListener(WeiJuanXiangQingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
