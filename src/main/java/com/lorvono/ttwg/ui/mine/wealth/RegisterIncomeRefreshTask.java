/*
 * Runnable ending the pull-to-refresh state of the register income detail list, so it can be
 * posted to run later.
 */
package com.lorvono.ttwg.ui.mine.wealth;

class RegisterIncomeRefreshTask implements Runnable {

	final RegisterIncomeDetailActivity activity;

	RegisterIncomeRefreshTask(RegisterIncomeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.onRefreshComplete();
	}

}
