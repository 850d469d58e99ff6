package com.lorvono.ly;

import android.app.AlertDialog;
import android.view.View;

/** 确定 in the version dialog (no newer version): the dialog closes. */
class ConfirmClickListener implements View.OnClickListener {
	private final MoreActivity activity;
	private final AlertDialog dialog;

	ConfirmClickListener(MoreActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
