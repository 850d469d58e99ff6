/*
 * Click listener for the feedback title bar's back action; it finishes the activity it was given.
 */
package com.lorvono.ttwg.ui.mine.settings;

import android.view.View;

class FeedbackActivityBackListener implements View.OnClickListener
{
    final FeedbackActivity activity;
    
    FeedbackActivityBackListener(FeedbackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
