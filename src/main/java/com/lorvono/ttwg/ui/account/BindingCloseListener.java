/*
 * Closes BindingActivity when the view this listener is set on is clicked, whichever view that is.
 */
package com.lorvono.ttwg.ui.account;

import android.view.View;

/**
 * Close listener of the {@link BindingActivity}.<br/>
 * 
 */
class BindingCloseListener implements View.OnClickListener {

    final BindingActivity activity;

    BindingCloseListener(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
