/*
 * Confirm-dialog click handler that dismisses the ConfirmDialog stored at construction; its body
 * is the same as DismissOnCancelConfirmListener's.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.ui.dialog.ConfirmDialog;

class DismissOnConfirmListener implements ConfirmDialog.OnClickedListener {

	/**
	 * dialog
	 */
	final com.lorvono.ttwg.ui.dialog.ConfirmDialog dialog;
	final OrderListAdapter holder;

	DismissOnConfirmListener(OrderListAdapter holder,
			com.lorvono.ttwg.ui.dialog.ConfirmDialog dialog) {
		super();
		this.holder = holder;
		this.dialog = dialog;
	}

	@Override
	public void onClicked(ConfirmDialog dialog) {
		this.dialog.dismiss();
	}

}
