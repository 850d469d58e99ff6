/*
 * Click handler for one order row: a tap passes the position stored at construction to
 * OrderListAdapter.openReturnProgress.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

class ActionClickListener implements View.OnClickListener{
	final OrderListAdapter adapter;
	final int position;
	
	ActionClickListener(OrderListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {

		adapter.openReturnProgress(position);
	}
	
}
