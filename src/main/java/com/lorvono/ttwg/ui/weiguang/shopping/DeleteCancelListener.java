/*
 * Cancel handler for the delete confirmation dialog. It only dismisses the dialog, so the cart
 * item, the tick map and the totals all stay as they were.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import com.lorvono.ttwg.ui.dialog.ConfirmDialog;

class DeleteCancelListener implements ConfirmDialog.OnClickedListener {
	final DeleteClickListener clickListener;

	final ConfirmDialog dialog;

	DeleteCancelListener(DeleteClickListener clickListener,
			ConfirmDialog dialog) {
		this.clickListener = clickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClicked(ConfirmDialog confirmdialog) {
		dialog.dismiss();
	}
}
