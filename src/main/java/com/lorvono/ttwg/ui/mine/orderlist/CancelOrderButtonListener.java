/*
 * Click listener tied to one order row; on click it asks the adapter to show the cancel-order
 * dialog for that row's stored position.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

import com.lorvono.ttwg.base.util.Logger;

class CancelOrderButtonListener implements View.OnClickListener {

	/**
	 * position
	 */
	final int position;

	final OrderListAdapter adapter;

	CancelOrderButtonListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Logger.log("----------buttonCancelOrder--------" + position);
		adapter.showCancelOrderDialog(position);
	}

}
