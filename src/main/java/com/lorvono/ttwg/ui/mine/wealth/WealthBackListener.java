/*
 * Click listener that closes the given MyWealthActivity by finishing it.
 */
package com.lorvono.ttwg.ui.mine.wealth;

import android.view.View;

class WealthBackListener implements View.OnClickListener {

	final MyWealthActivity activity;

	WealthBackListener(MyWealthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
