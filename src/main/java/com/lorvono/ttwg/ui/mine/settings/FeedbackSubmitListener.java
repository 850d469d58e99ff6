/*
 * Click listener for the feedback title bar's right action. Each click calls submitFeedback, which
 * makes its own login and input checks.
 */
package com.lorvono.ttwg.ui.mine.settings;

import android.view.View;

class FeedbackSubmitListener implements View.OnClickListener
{
    final FeedbackActivity activity;
    
    FeedbackSubmitListener(FeedbackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.submitFeedback();
    }

}
