/*
 * Works like the image listener, but for the item name: a tap reports the group and child
 * positions to the adapter's callback, if one is set.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.view.View;

class ItemNameClickListener implements View.OnClickListener {
	final ShopCartAdapter adapter;

	final int groupPosition;

	final int childPosition;

	ItemNameClickListener(ShopCartAdapter adapter, int i, int j) {
		this.adapter = adapter;
		groupPosition = i;
		childPosition = j;
	}

	@Override
	public void onClick(View view) {
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(groupPosition, childPosition);
		}
	}
}
