/*
 * Closes LogisticsDetailActivity by calling finish on it whenever the clicked view is tapped.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

/**
 * LogisticsDetailActivity back onclick listener implemented.
 * 
 */
class LogisticsBackListener implements View.OnClickListener {
	
	final LogisticsDetailActivity activity;
	
	/**
	 * @param activity LogisticsDetailActivity
	 */
	LogisticsBackListener(LogisticsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}		
}
