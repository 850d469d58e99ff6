/*
 * Group click listener that returns true for every click. This consumes the click, so the
 * ExpandableListView never toggles a group on its own.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickConsumer implements ExpandableListView.OnGroupClickListener {

	/**
	 * fragment
	 */
	final BaseOrderListFragment fragment;

	GroupClickConsumer(BaseOrderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// 不能点击展开
		return true;
	}

}
