package com.lorvono.ly;

import android.app.AlertDialog;
import android.view.View;

/** The cancel-withdrawal dialog's confirm: the dialog closes and the withdrawal is cancelled. */
class CancelDialogOkListener implements View.OnClickListener {
	private final TishiAcitivity activity;
	private final AlertDialog dialog;

	CancelDialogOkListener(TishiAcitivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		activity.cancelTakeCash();
	}
}
