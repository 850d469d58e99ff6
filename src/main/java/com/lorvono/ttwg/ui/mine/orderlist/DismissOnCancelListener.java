/*
 * Cancel handler, run when the dialog is cancelled, for example by the back key; it dismisses the
 * ConfirmDialog given at construction, not the DialogInterface passed in.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.content.DialogInterface;

class DismissOnCancelListener implements DialogInterface.OnCancelListener {

	/**
	 * dialog
	 */
	final com.lorvono.ttwg.ui.dialog.ConfirmDialog dialog;
	final OrderListAdapter holder;

	DismissOnCancelListener(OrderListAdapter holder, com.lorvono.ttwg.ui.dialog.ConfirmDialog dialog) {
		super();
		this.holder = holder;
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.dialog.dismiss();
	}

}
