/*
 * Click listener for the About title bar's back action; it keeps the activity it was given and
 * finishes it on any click.
 */
package com.lorvono.ttwg.ui.mine.settings;

import android.view.View;

class AboutActivityBackListener implements View.OnClickListener
{
    final AboutActivity activity;
    
    AboutActivityBackListener(AboutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
