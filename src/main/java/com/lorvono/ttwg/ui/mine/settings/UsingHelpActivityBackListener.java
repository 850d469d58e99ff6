/*
 * Click listener for the help title bar's back action; it finishes the help activity.
 */
package com.lorvono.ttwg.ui.mine.settings;

import android.view.View;

class UsingHelpActivityBackListener implements View.OnClickListener
{
    final UsingHelpActivity activity;
    
    UsingHelpActivityBackListener(UsingHelpActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }

}
