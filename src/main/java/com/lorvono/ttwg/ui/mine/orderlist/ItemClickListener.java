/*
 * Click listener holding a position that calls the adapter's openLogisticsDetail with it; it
 * behaves the same as ItemTapListener.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

	/**
	 * position
	 */
	final int position;
	final OrderListAdapter adapter;

	ItemClickListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.openLogisticsDetail(position);
	}

}
