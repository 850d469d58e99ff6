/*
 * Click listener that closes PerfectDataActivity by calling finish on it, whatever view raised the
 * click.
 */
package com.lorvono.ttwg.ui.mine.groups;

import android.view.View;

/**
 * 关闭完善页面
 */
class PerfectDataCloseListener implements View.OnClickListener
{
    final PerfectDataActivity activity;

    PerfectDataCloseListener(PerfectDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
