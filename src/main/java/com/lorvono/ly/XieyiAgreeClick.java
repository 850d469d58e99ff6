package com.lorvono.ly;

import android.view.View;

/** The user agreement's agree button: the agreement is read, the dialog closes. */
class XieyiAgreeClick implements View.OnClickListener {
	private final XieyiActivity activity;

	XieyiAgreeClick(XieyiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
