/*
 * Closes ReturnGoodsActivity by calling finish on it when the clicked view is tapped.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

class ReturnGoodsBackListener implements View.OnClickListener {

	final ReturnGoodsActivity activity;
	
	ReturnGoodsBackListener(ReturnGoodsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
