/*
 * Confirm handler for the delete dialog: it removes the captured item through the adapter,
 * recomputes the totals, redraws the list and then closes the dialog.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import com.lorvono.ttwg.ui.dialog.ConfirmDialog;

class DeleteConfirmListener implements ConfirmDialog.OnClickedListener {
	final DeleteClickListener clickListener;

	final ConfirmDialog dialog;

	DeleteConfirmListener(DeleteClickListener clickListener,
			ConfirmDialog dialog) {
		this.clickListener = clickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClicked(ConfirmDialog confirmdialog) {
		ShopCartAdapter.deleteItemFrom(clickListener.adapter, clickListener.groupPosition,
				clickListener.childPosition, clickListener.item);
		// deleteItem leaves the totals and the redraw to its caller, so these two calls must
		// follow it.
		clickListener.adapter.updatePrice();
		clickListener.adapter.notifyDataSetChanged();

		dialog.dismiss();
	}
}
