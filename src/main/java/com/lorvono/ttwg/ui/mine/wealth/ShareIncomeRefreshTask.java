/*
 * Runnable ending the pull-to-refresh state of the shared shop income detail list, for posting to
 * run later.
 */
package com.lorvono.ttwg.ui.mine.wealth;

class ShareIncomeRefreshTask implements Runnable {

	final ShareIncomeDetailActivity activity;

	ShareIncomeRefreshTask(ShareIncomeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.onRefreshComplete();
	}

}
