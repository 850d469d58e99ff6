/*
 * Click listener that closes the given income detail activity by finishing it, set as the title
 * bar's left action.
 */
package com.lorvono.ttwg.ui.mine.wealth;

import android.view.View;

class IncomeDetailBackListener implements View.OnClickListener {

	final IncomeDetailBaseActivity activity;

	IncomeDetailBackListener(IncomeDetailBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
