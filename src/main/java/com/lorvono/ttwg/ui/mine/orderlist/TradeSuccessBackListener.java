/*
 * Closes TradeSuccessActivity by calling finish on it whenever the clicked view is tapped.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

/**
 * TradeSuccessActivity back onclick listener implemented.
 * 
 */
class TradeSuccessBackListener implements View.OnClickListener {

	final TradeSuccessActivity activity;
	
	/**
	 * @param activity TradeSuccessActivity
	 */
	TradeSuccessBackListener(TradeSuccessActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
