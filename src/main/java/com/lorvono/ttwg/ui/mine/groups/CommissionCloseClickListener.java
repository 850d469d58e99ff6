/*
 * Click listener that finishes the GroupCommissionActivity it was built with, regardless of which
 * view reported the click.
 */
package com.lorvono.ttwg.ui.mine.groups;

import android.view.View;

/**
 * 关闭本页面
 */
class CommissionCloseClickListener implements View.OnClickListener
{
    final GroupCommissionActivity activity;

    CommissionCloseClickListener(GroupCommissionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
