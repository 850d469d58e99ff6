/*
 * View click listener bound to a group position that passes each click on to the adapter's
 * openOrderDetail.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

class GroupClickListener implements View.OnClickListener {

	/**
	 * groupPosition
	 */
	final int groupPosition;
	final OrderListAdapter adapter;

	GroupClickListener(OrderListAdapter adapter, int groupPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
	}

	@Override
	public void onClick(View v) {
		adapter.openOrderDetail(groupPosition);
	}

}
