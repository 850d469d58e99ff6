/*
 * Click listener that looks up the order id at its stored position and asks the adapter to show
 * the verify-goods dialog for it, so the position must still be valid when the click happens.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

class PayOrderClickListener implements View.OnClickListener {

	/**
	 * position
	 */
	final int position;
	final OrderListAdapter adapter;

	PayOrderClickListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.showVerifyGoodsDialog(adapter.orders.get(position).getId(), position);
	}
}
