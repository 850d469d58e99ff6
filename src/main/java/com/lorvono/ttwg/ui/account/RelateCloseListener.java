/*
 * Finishes RelateBaseActivity when the view holding this listener is clicked.
 */
package com.lorvono.ttwg.ui.account;

import android.view.View;

/**
 * Close button click listener of the view.<br/>
 * 
 */
class RelateCloseListener implements View.OnClickListener {

    final RelateBaseActivity activity;

    RelateCloseListener(RelateBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
