/*
 * Click handler for one order row that asks OrderListAdapter to show its cancel-order dialog for
 * the stored position.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

class CancelClickListener implements View.OnClickListener{
	final OrderListAdapter adapter;
	final int position;
	
	CancelClickListener(OrderListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {

		adapter.showCancelOrderDialog(position);
	}
	
}
