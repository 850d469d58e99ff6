/*
 * Behaves the same as ItemClickListener: a tap calls the adapter's openLogisticsDetail with the
 * stored position.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

//实体物流单
class ItemTapListener implements View.OnClickListener {
	final int position;
	final OrderListAdapter adapter;
	
	ItemTapListener(OrderListAdapter adapter, int position){
		this.adapter = adapter;
		this.position  = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.openLogisticsDetail(position);
	}
}
