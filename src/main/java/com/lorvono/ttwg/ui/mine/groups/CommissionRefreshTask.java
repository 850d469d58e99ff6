/*
 * Runnable that, when run, marks GroupCommissionActivity's pull-to-refresh saleDetailList as
 * finished refreshing.
 */
package com.lorvono.ttwg.ui.mine.groups;

class CommissionRefreshTask implements Runnable 
{
    final GroupCommissionActivity activity;

    CommissionRefreshTask(GroupCommissionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.saleDetailList.onRefreshComplete();
    }
}
