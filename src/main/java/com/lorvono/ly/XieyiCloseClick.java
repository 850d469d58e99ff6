package com.lorvono.ly;

import android.view.View;

/** The user agreement's close mark: the dialog closes. */
class XieyiCloseClick implements View.OnClickListener {
	private final XieyiActivity activity;

	XieyiCloseClick(XieyiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
