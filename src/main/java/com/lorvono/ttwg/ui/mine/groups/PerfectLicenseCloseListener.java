/*
 * Click listener that finishes the PerfectLicenseActivity passed to its constructor, regardless of
 * which view was clicked.
 */
package com.lorvono.ttwg.ui.mine.groups;

import android.view.View;

/** 关闭完善页面 */
class PerfectLicenseCloseListener implements View.OnClickListener
{
    final PerfectLicenseActivity activity;

    PerfectLicenseCloseListener(PerfectLicenseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
