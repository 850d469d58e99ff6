package com.lorvono.ly;

import android.app.AlertDialog;
import android.view.View;

/** The cancel-withdrawal dialog's cancel: the dialog closes, the withdrawal stays. */
class CancelDialogDismissListener implements View.OnClickListener {
	private final TishiAcitivity activity;
	private final AlertDialog dialog;

	CancelDialogDismissListener(TishiAcitivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
