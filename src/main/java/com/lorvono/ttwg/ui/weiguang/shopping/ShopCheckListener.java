/*
 * Handles a shop's checkbox. Every item in that shop gets the same chosen flag and map tick, and
 * the shop's own flag follows. The check-all state, the totals and the list are then refreshed.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.view.View;
import android.widget.CheckBox;

import com.lorvono.ttwg.bean.common.CartItem;
import com.lorvono.ttwg.bean.common.ShopCart;

import java.util.List;

class ShopCheckListener implements View.OnClickListener {
	final ShopCartAdapter adapter;

	final ShopCart cart;

	final int groupPosition;

	ShopCheckListener(ShopCartAdapter adapter, ShopCart shopcart, int groupPosition) {
		this.adapter = adapter;
		cart = shopcart;
		this.groupPosition = groupPosition;
	}

	@Override
	public void onClick(View view) {
		List<CartItem> list = cart.getCartItemList();
		boolean flag = ((CheckBox) view).isChecked();
		int size = list.size();
		for (int i = 0; i < size; i++) {
			list.get(i).setIsChosen(flag);
			adapter.setChildChecked(groupPosition, i, flag);
		}

		cart.setIsChecked(flag);
		// Unticking a shop always clears check-all; ticking one reports true only when every other
		// shop is fully ticked as well.
		if (flag) {
			flag = adapter.isAllChecked();
		}
		ShopCartAdapter.notifyCheckAllFrom(adapter, flag);
		adapter.updatePrice();
		adapter.notifyDataSetChanged();
	}
}
