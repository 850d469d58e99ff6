/*
 * Turns a tap on a row's swipe menu into a cancel-follow request for that row's shop.
 */
package com.lorvono.ttwg.ui.mine.attention;

import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenu;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuListView;

class SwipeMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
	final AttentionShopFragment fragment;

	SwipeMenuItemClickListener(AttentionShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		// Index 0 is the delete item, the one item SwipeMenuCreator2 adds; position is used
		// directly as the shops index, unlike in ShopItemClickListener.
		switch (index) {
		case 0:
			long shopId = fragment.shops.get(position).getId();
			fragment.cancelAttention(shopId);
			break;
		}
		return false;
	}
}
