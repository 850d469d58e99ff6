/*
 * Click listener holding an order position; a tap calls the adapter's openReturnProgress with it.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
	final int position;
	final OrderListAdapter adapter;
	
	HeaderClickListener(OrderListAdapter adapter, int position){
		this.adapter = adapter;
		this.position  = position;
	}
	
	@Override
	public void onClick(View arg0) {
		adapter.openReturnProgress(position);
	}
}
