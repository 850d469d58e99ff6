/*
 * Click listener for the settings title bar's back action; it finishes the settings activity.
 */
package com.lorvono.ttwg.ui.mine.settings;

import android.view.View;

class SettingsActivityBackListener implements View.OnClickListener
{
    final SettingsActivity activity;
    
    SettingsActivityBackListener(SettingsActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.finish();
    }

}
