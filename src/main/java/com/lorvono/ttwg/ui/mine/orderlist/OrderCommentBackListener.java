/*
 * Closes OrderCommentActivity by calling finish on it when the clicked view is tapped.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

/**
 * OrderCommentActivity back onclick listener implemented.
 * 
 */
class OrderCommentBackListener implements View.OnClickListener {

	final OrderCommentActivity activity;
	
	OrderCommentBackListener(OrderCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
