package com.lorvono.ly;

import android.app.AlertDialog;
import android.view.View;

/** 稍后提醒 (remind me later) in the version dialog: the dialog closes. */
class LaterClickListener implements View.OnClickListener {
	private final MoreActivity activity;
	private final AlertDialog dialog;

	LaterClickListener(MoreActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
