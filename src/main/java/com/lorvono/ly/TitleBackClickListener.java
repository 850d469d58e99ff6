package com.lorvono.ly;

import android.view.View;

/** The title bar of a project's page goes back. */
class TitleBackClickListener implements View.OnClickListener {
	private final WeiJuan_ItemActivity activity;

	TitleBackClickListener(WeiJuan_ItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
