/*
 * Confirm-dialog click handler that closes the ConfirmDialog given at construction, not the one
 * passed to onClicked.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.ui.dialog.ConfirmDialog;

class DismissOnCancelConfirmListener implements ConfirmDialog.OnClickedListener {

	/**
	 * dialog
	 */
	final com.lorvono.ttwg.ui.dialog.ConfirmDialog dialog;
	final OrderListAdapter holder;

	DismissOnCancelConfirmListener(OrderListAdapter holder, com.lorvono.ttwg.ui.dialog.ConfirmDialog dialog) {
		super();
		this.holder = holder;
		this.dialog = dialog;
	}

	@Override
	public void onClicked(ConfirmDialog dialog) {
		this.dialog.dismiss();
	}

}
