/*
 * Click handler for one order row that asks OrderListAdapter to open the logistics detail for the
 * stored position.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

class DetailClickListener implements View.OnClickListener{
	final OrderListAdapter adapter;
	final int position;
	
	DetailClickListener(OrderListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {

		adapter.openLogisticsDetail(position);
	}
	
}
