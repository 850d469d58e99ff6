/*
 * Click listener that finishes the PerfectCompletedActivity it holds, closing that screen
 * whichever view was clicked.
 */
package com.lorvono.ttwg.ui.mine.groups;

import android.view.View;

/**
 * 关闭当前页面
 */
class PerfectCompletedCloseListener implements View.OnClickListener
{
    final PerfectCompletedActivity activity;

    PerfectCompletedCloseListener(PerfectCompletedActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
