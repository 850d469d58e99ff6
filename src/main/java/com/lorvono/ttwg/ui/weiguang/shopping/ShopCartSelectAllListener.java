/*
 * Applies the select-all box's state to every shop. Each shop's checked flag is set and the
 * activity's setGroupChecked is called for it, and then the adapter recomputes the totals and
 * redraws the list.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.view.View;

class ShopCartSelectAllListener implements View.OnClickListener {
	final ShopCartActivity activity;

	ShopCartSelectAllListener(ShopCartActivity shopcartactivity) {
		activity = shopcartactivity;
	}

	@Override
	public void onClick(View view) {
		int count = activity.shopCarts.size();
		boolean flag = activity.selectAllCheckBox.isChecked();
		for (int i = 0; i < count; i++) {
			activity.shopCarts.get(i).setIsChecked(flag);
			activity.setGroupChecked(i, flag);
		}

		activity.cartAdapter.updatePrice();
		activity.cartAdapter.notifyDataSetChanged();
	}
}
