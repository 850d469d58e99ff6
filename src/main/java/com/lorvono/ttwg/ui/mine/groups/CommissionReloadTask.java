/*
 * Runnable that ends the refresh state of GroupCommissionActivity's saleDetailList by calling
 * onRefreshComplete on it.
 */
package com.lorvono.ttwg.ui.mine.groups;

class CommissionReloadTask implements Runnable
{
    final GroupCommissionActivity activity;

    CommissionReloadTask(GroupCommissionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.saleDetailList.onRefreshComplete();
    }
}
