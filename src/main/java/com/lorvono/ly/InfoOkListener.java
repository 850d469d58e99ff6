package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorvono.comm.InfoBean;

/** The info dialog's OK: the dialog closes with RESULT_OK and what it was shown for ("obj"). */
class InfoOkListener implements View.OnClickListener {
	private final InfoUI activity;
	private final InfoBean info;

	InfoOkListener(InfoUI activity, InfoBean info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("obj", info));
		activity.finish();
	}
}
