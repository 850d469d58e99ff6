/*
 * Group-click handler for the shop order list. It ignores which group or view was clicked and
 * always reports the click as handled.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 分组点击监听器对象
 */
class ShopOrderGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final ShopOrderActivity activity;

	ShopOrderGroupClickListener(ShopOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
								int groupPosition, long id) {
		// 消费点击事件，分组不会被折叠
		return true;
	}
}
