/*
 * Runnable ending the pull-to-refresh state of the sale income detail list, for posting to run
 * later.
 */
package com.lorvono.ttwg.ui.mine.wealth;

class SaleIncomeRefreshTask implements Runnable {

	final SaleIncomeDetailActivity activity;

	SaleIncomeRefreshTask(SaleIncomeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.onRefreshComplete();
	}

}
