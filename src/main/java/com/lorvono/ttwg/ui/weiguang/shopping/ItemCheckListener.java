/*
 * Reacts to ticking or unticking one cart item's checkbox. It records the tick in the adapter's
 * position map, syncs the shop's checked flag and the item's chosen flag, then informs the
 * check-all listener and refreshes the totals and the list.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.view.View;
import android.widget.CheckBox;

import com.lorvono.ttwg.bean.common.CartItem;
import com.lorvono.ttwg.bean.common.ShopCart;
import com.lorvono.ttwg.base.util.Logger;

class ItemCheckListener implements View.OnClickListener {
	final ShopCartAdapter adapter;

	final int groupPosition;

	final int childPosition;

	final ShopCart cart;

	final CartItem item;

	ItemCheckListener(ShopCartAdapter adapter, int groupPosition, int childPosition,
			ShopCart shopcart, CartItem cartitem) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		cart = shopcart;
		item = cartitem;
	}

	@Override
	public void onClick(View view) {
		boolean flag = ((CheckBox) view).isChecked();
		// The map entry is written first because isGroupCheckedIn reads the map to decide the
		// shop's state below.
		adapter.setChildChecked(groupPosition, childPosition, flag);
		if (flag) {
			Logger.logWithTag("Tracer2", (new StringBuilder()).append(
					"isAllSubChosen-->").append(ShopCartAdapter.isGroupCheckedIn(adapter, groupPosition))
					.toString());
			if (ShopCartAdapter.isGroupCheckedIn(adapter, groupPosition)) {
				cart.setIsChecked(true);
			} else {
				cart.setIsChecked(false);
			}
		} else {
			cart.setIsChecked(false);
		}
		item.setIsChosen(flag);
		// Unticking always reports check-all as false; ticking reports true only if every shop now
		// has all of its items ticked.
		if (flag) {
			flag = adapter.isAllChecked();
		}
		ShopCartAdapter.notifyCheckAllFrom(adapter, flag);
		adapter.updatePrice();
		adapter.notifyDataSetChanged();
	}
}
