/*
 * Click handler for one order row that starts payment by calling OrderListAdapter.payOrder with
 * the stored position.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

class PayClickListener implements View.OnClickListener{
	final OrderListAdapter adapter;
	final int position;
	
	PayClickListener(OrderListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {

		adapter.payOrder(position);
	}
	
}
