/*
 * Applies a new quantity from the row's select bar. The item's number is set and saved, the totals
 * are recomputed and the cart badges are refreshed; the list itself is not redrawn.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.view.View;

import com.lorvono.ttwg.bean.common.CartItem;
import com.lorvono.ttwg.core.social.CartBadgeManager;
import com.lorvono.ttwg.ui.common.HorizontalSelectBar;

class QuantityChangeListener implements HorizontalSelectBar.ValueChangeListener {
	final ShopCartAdapter adapter;

	final CartItem item;

	QuantityChangeListener(ShopCartAdapter adapter, CartItem cartitem) {
		this.adapter = adapter;
		item = cartitem;
	}

	@Override
	public void onValueChanged(View view, int value) {
		item.setNumber(value);
		item.save();
		adapter.updatePrice();
		CartBadgeManager.getInstance().refreshAllBadges();
	}
}
