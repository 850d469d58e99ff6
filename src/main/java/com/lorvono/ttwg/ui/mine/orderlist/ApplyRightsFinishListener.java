/*
 * Click handler that closes the ApplyRightsActivity it was given by calling its finish() on any
 * tap.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

class ApplyRightsFinishListener implements View.OnClickListener{

	final ApplyRightsActivity activity;
	
	
	ApplyRightsFinishListener(ApplyRightsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		activity.finish();
		
	}
	
}
