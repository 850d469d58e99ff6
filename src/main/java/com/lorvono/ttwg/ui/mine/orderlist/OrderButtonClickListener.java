/*
 * Click listener holding a position; a click asks the adapter to show the delete-order dialog for
 * that order.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

class OrderButtonClickListener implements View.OnClickListener {

	/**
	 * position
	 */
	final int position;

	final OrderListAdapter adapter;

	OrderButtonClickListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.showDeleteOrderDialog(position);
	}

}
