/*
 * Click listener holding an order position; a click calls the adapter's openOrderComment with that
 * position.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

class FooterClickListener implements View.OnClickListener {

	final int position;
	final OrderListAdapter adapter;
	
	FooterClickListener(OrderListAdapter adapter, int position){
		this.adapter = adapter;
		this.position  = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.openOrderComment(position);
	}

}
