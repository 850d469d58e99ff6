/*
 * Passes a tap on a cart item's image to the adapter's item-click callback, with the row's group
 * and child positions. Nothing happens when no callback is set.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.view.View;

class ItemImageClickListener implements View.OnClickListener {
	final ShopCartAdapter adapter;

	final int groupPosition;

	final int childPosition;

	ItemImageClickListener(ShopCartAdapter adapter, int groupPosition,
			int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View v) {
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(groupPosition, childPosition);
		}
	}
}
