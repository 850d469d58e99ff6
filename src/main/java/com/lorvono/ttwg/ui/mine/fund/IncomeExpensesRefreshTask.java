/*
 * When run, marks the refresh of the activity's list view as complete, so the task can be posted
 * to run later.
 */
package com.lorvono.ttwg.ui.mine.fund;

class IncomeExpensesRefreshTask implements Runnable {
    final IncomeExpensesDetailActivity activity;
    
    IncomeExpensesRefreshTask(IncomeExpensesDetailActivity activity) { 
    	this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.listView.onRefreshComplete();
    }
}
