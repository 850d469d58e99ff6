/*
 * Does the same as IncomeExpensesRefreshTask: when run, it marks the refresh of the activity's
 * list view as complete.
 */
package com.lorvono.ttwg.ui.mine.fund;

class IncomeExpensesReloadTask implements Runnable {
    final IncomeExpensesDetailActivity activity;

    IncomeExpensesReloadTask(IncomeExpensesDetailActivity activity) { 
    	this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
    }
}
