/*
 * Closes the ad detail screen by finishing the activity it was built with, whichever view was
 * clicked.
 */
package com.lorvono.ttwg.ui.weiguang.ad;

import android.view.View;

class AdDetailCloseListener implements View.OnClickListener{

	final AdDetailActivity activity;

	AdDetailCloseListener(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
