/*
 * Click handler for one order row that, on a tap, asks OrderListAdapter to open the logistics
 * detail for the stored position.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

class RefundClickListener implements View.OnClickListener{
	final OrderListAdapter adapter;
	final int position;
	
	RefundClickListener(OrderListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.openLogisticsDetail(position);
	}
	
}
