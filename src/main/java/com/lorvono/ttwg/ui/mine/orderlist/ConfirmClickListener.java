/*
 * Click handler for one order row; a tap calls OrderListAdapter.showCancelOrderDialog with the
 * position captured when the listener was built.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{
	final OrderListAdapter adapter;
	final int position;
	
	ConfirmClickListener(OrderListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {

		adapter.showCancelOrderDialog(position);
		
	}
	
}
