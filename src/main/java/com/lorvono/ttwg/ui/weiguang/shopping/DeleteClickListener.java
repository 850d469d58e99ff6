/*
 * Handles a tap on a cart row's delete area by opening a confirmation dialog. The item is removed
 * only when DeleteConfirmListener runs, and cancel just closes the dialog. The positions and item
 * captured when the row was bound are what the confirm step deletes.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.view.View;

import com.lorvono.ttwg.bean.common.CartItem;
import com.lorvono.ttwg.ui.dialog.ConfirmDialog;
import com.qlq.ly.R;

class DeleteClickListener implements View.OnClickListener {
	final ShopCartAdapter adapter;

	final int groupPosition;

	final int childPosition;

	final CartItem item;

	DeleteClickListener(ShopCartAdapter adapter, int groupPosition, int childPosition, CartItem cartitem) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		item = cartitem;
	}

	@Override
	public void onClick(View view) {
		ConfirmDialog dialog = new ConfirmDialog(adapter.context);
		dialog.setTitleText(adapter.context.getString(R.string.confirm_delete_good));
		dialog.setCancelText(adapter.context.getString(R.string.text_cancel));
		dialog.setConfirmText(adapter.context.getString(R.string.text_confirm));
		// Tapping outside the dialog dismisses it without deleting anything.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setConfirmListener(new DeleteConfirmListener(this, dialog));
		dialog.setCancelListener(new DeleteCancelListener(this, dialog));
		dialog.show();
	}
}
